/*
 * Closes the password change screen on click without sending any request.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class ChangePassCancelClickListener implements
	View.OnClickListener {
    final ChangePassActivity activity;

    ChangePassCancelClickListener(ChangePassActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.finish();
    }
}
