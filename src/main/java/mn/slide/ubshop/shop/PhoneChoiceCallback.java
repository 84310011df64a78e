/*
 * Dials the number picked in the two-number dialog that CallButtonClickListener shows. Position 0
 * dials tel and any other position dials tel2, matching the order in which the dialog lists them.
 */
package mn.slide.ubshop.shop;

import android.content.Intent;

import mn.slide.ubshop.AppUtils;

final class PhoneChoiceCallback implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
	final ShopInfoFragment fragment;
	PhoneChoiceCallback(ShopInfoFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int position, CharSequence text) {
		if (position==0) {
		    Intent intent = AppUtils.dialIntent(fragment.store.getTel());
            fragment.startActivity(intent);
		}
		else {
			Intent intent = AppUtils.dialIntent(fragment.store.getTel2());
            fragment.startActivity(intent);
		}
	}	
}
