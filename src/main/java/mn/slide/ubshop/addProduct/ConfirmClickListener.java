/*
 * Sends a click on the confirm view to the activity's onLoginClick.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final CodeActivity_ activity;

    ConfirmClickListener(CodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLoginClick();
    }
}
