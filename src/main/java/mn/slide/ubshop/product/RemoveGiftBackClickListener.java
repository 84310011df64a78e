package mn.slide.ubshop.product;

import android.view.View;

/**
 * Tapping back closes the screen; finish reports RESULT_OK to the detail screen.
 */
final class RemoveGiftBackClickListener implements View.OnClickListener {
	final RemoveGiftActivity_ activity;

	RemoveGiftBackClickListener(RemoveGiftActivity_ removegiftactivity_) {
		activity = removegiftactivity_;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
