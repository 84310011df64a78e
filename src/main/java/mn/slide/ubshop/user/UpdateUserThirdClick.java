/*
 * Click handler that calls showStatusDialog on the profile edit activity; it keeps only that
 * activity reference.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class UpdateUserThirdClick implements View.OnClickListener {
    final UpdateUserActivity_ activity;

    UpdateUserThirdClick(UpdateUserActivity_ updateUserActivity_) {
        this.activity = updateUserActivity_;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showStatusDialog();
    }
}
