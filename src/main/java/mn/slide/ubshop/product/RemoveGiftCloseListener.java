/*
 * Closes the gift removal screen by calling finish on it when its view is tapped.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class RemoveGiftCloseListener implements View.OnClickListener {
	final RemoveGiftActivity activity;

	RemoveGiftCloseListener(RemoveGiftActivity removegiftactivity) {
		activity = removegiftactivity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
