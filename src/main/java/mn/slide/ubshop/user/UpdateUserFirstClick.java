/*
 * Click handler that forwards to submitUpdate on the profile edit activity and keeps no other
 * state.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class UpdateUserFirstClick implements View.OnClickListener {
    final UpdateUserActivity_ activity;

    UpdateUserFirstClick(UpdateUserActivity_ updateUserActivity_) {
        this.activity = updateUserActivity_;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submitUpdate();
    }
}
