package mn.slide.ubshop.user;

import android.view.View;

final class FabToggleClickListener implements
		View.OnClickListener {
	final UserDetailFragment fragment;

	FabToggleClickListener(UserDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Toggles the menu: one call when actionButton.d() is true, the other otherwise.
		if (fragment.actionButton.d()) {
			fragment.actionButton.a();
		} else {
			fragment.actionButton.c();
		}
	}
}
