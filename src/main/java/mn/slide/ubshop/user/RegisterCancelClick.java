/*
 * Click listener that closes the registration activity; the clicked view itself is never read.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class RegisterCancelClick implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCancelClick(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        // Android then removes this activity from its task.
        this.activity.finish();
    }
}
