/*
 * Calls save on the generated gift removal activity when its view is tapped, with no checks of its
 * own.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class RemoveGiftSaveClickListener implements View.OnClickListener {
	final RemoveGiftActivity_ activity;

	RemoveGiftSaveClickListener(RemoveGiftActivity_ removegiftactivity_) {
		activity = removegiftactivity_;
	}

	public final void onClick(View v) {
		activity.save();
	}
}
