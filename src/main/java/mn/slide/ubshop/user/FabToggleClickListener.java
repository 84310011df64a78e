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
		// Toggles the menu: collapses it when expanded, expands it otherwise.
		if (fragment.actionMenu.isExpanded()) {
			fragment.actionMenu.collapse();
		} else {
			fragment.actionMenu.expand();
		}
	}
}
