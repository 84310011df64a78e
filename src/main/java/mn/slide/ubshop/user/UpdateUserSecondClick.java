/*
 * Click handler that calls showBranchDialog on the profile edit activity; it keeps only the
 * activity reference.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class UpdateUserSecondClick implements View.OnClickListener {
    final UpdateUserActivity_ activity;

    UpdateUserSecondClick(UpdateUserActivity_ updateUserActivity_) {
        this.activity = updateUserActivity_;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showBranchDialog();
    }
}
