/*
 * Click handler that leaves the profile edit screen by finishing UpdateUserActivity without
 * sending any update.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class UpdateUserCancelClick implements View.OnClickListener {
    final UpdateUserActivity activity;

    UpdateUserCancelClick(UpdateUserActivity updateUserActivity) {
        this.activity = updateUserActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
