/*
 * Forwards every click on the view it is attached to into onLoginClick() of the held
 * LoginActivity_.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginButtonClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onLoginClick();
    }
}
