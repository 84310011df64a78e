/*
 * Click handler that closes the user detail screen by finishing UserDetailActivity; it holds no
 * other state.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class UserDetailCancelClick implements View.OnClickListener {
    final UserDetailActivity activity;

    UserDetailCancelClick(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
