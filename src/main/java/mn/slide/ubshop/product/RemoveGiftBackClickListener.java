package mn.slide.ubshop.product;

import android.view.View;

/**
 * Tapping back delegates to the activity's own goBack handling.
 */
final class RemoveGiftBackClickListener implements View.OnClickListener {
	final RemoveGiftActivity_ activity;

	RemoveGiftBackClickListener(RemoveGiftActivity_ removegiftactivity_) {
		activity = removegiftactivity_;
	}

	public final void onClick(View v) {
		activity.goBack();
	}
}
