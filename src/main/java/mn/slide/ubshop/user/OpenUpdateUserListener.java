/*
 * Opens UpdateUserActivity_ from the login activity on click with no extras. The edit screen fills
 * its form from getUserData() instead.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.view.View;

final class OpenUpdateUserListener implements View.OnClickListener {

    final LoginActivity_ activity;

    OpenUpdateUserListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, UpdateUserActivity_.class));
    }
}
