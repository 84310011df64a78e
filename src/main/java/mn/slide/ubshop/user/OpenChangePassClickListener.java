/*
 * Opens ChangePassActivity_ when its view is clicked, starting it from the LoginActivity_ passed
 * to the constructor, with no extras on the intent.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.view.View;

final class OpenChangePassClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    OpenChangePassClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangePassActivity_.class));
    }
}
