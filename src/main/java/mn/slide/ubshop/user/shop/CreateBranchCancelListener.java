/*
 * Handles the cancel button by finishing CreateBranchActivity; this listener sets no result
 * itself.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

final class CreateBranchCancelListener implements View.OnClickListener {
	final CreateBranchActivity activity;

	CreateBranchCancelListener(final CreateBranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// close this activity
		activity.finish();
	}
}
