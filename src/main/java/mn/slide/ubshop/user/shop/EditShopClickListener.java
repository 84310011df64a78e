/*
 * Handles the edit button on the shop info tab by opening CreateShopActivity_ with the saved
 * user's Store in the "store" extra.
 */
package mn.slide.ubshop.user.shop;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.User;

final class EditShopClickListener implements View.OnClickListener {
	final ShopInfoFragmentBinding fragment;

	EditShopClickListener(ShopInfoFragmentBinding fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		// go to edit shop activity
		final User savedUser = fragment.getUser().getData();

		// Does nothing when the saved user or its store is null.
		if (savedUser != null && savedUser.getStore() != null) {
			final Intent intent = new Intent(fragment.getActivity(), CreateShopActivity_.class);
			intent.putExtra("store", savedUser.getStore());
			fragment.startActivity(intent);
		}
	}
}
