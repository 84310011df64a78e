/*
 * Click handler for the signed-out drawer header. It opens LoginActivity_ through
 * BaseActivity.startActivity, so the enter animation plays, and finishes the current screen.
 */
package mn.slide.ubshop.parent;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.user.LoginActivity_;

final class LoginClickListener implements View.OnClickListener {

    final BaseActivity activity;

    LoginClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity_.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
