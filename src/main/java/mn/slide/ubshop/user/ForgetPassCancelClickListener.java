/*
 * Closes the password reset screen on click without sending any request.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class ForgetPassCancelClickListener implements
	View.OnClickListener {
    final ForgetPassActivity activity;

    ForgetPassCancelClickListener(ForgetPassActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.finish();
    }
}
