/*
 * Click listener that passes each click on to the activity's attemptRegister method, ignoring
 * which view was clicked.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class RegisterClick implements View.OnClickListener {
    final RegisterActivity_ activity;

    RegisterClick(RegisterActivity_ registerActivity_) {
        this.activity = registerActivity_;
    }

    @Override
    public final void onClick(View view) {
        this.activity.attemptRegister();
    }
}
