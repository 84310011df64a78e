/*
 * Starts ForgetPassActivity_ from the held LoginActivity_ on each click, using an explicit intent
 * that carries no extras.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.view.View;

final class OpenForgetPassClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    OpenForgetPassClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ForgetPassActivity_.class));
    }
}
