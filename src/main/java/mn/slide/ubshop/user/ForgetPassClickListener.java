/*
 * Forwards a click to ForgetPassActivity_.requestPasswordReset; it holds no state of its own.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class ForgetPassClickListener implements
	View.OnClickListener {
    final ForgetPassActivity_ activity;

    ForgetPassClickListener(ForgetPassActivity_ activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.requestPasswordReset();
    }
}
