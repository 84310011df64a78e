/*
 * Opens a map web link for the shown store's coordinates when the map button is clicked. It uses
 * the same URL format as the branch dialog.
 */
package mn.slide.ubshop.shop;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.AppUtils;

final class MapButtonClickListener implements View.OnClickListener {
	final ShopInfoFragmentGenerated fragment;
	MapButtonClickListener(ShopInfoFragmentGenerated fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// The coordinates are concatenated without formatting, as in q=loc:<lat>+<lng>.
		Intent intent = AppUtils.webIntent("http://maps.google.com/maps?z=12&t=m&q=loc:" + fragment.store.getLat() + "+" + fragment.store.getLng());
        fragment.startActivity(intent);
	}	
}
