/*
 * Opens an email intent addressed to the shown store's email when the mail button is clicked. If
 * the store has no email, it shows a toast instead.
 */
package mn.slide.ubshop.shop;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.AppUtils;

final class MailButtonClickListener implements View.OnClickListener {
	final ShopInfoFragmentGenerated fragment;
	MailButtonClickListener(ShopInfoFragmentGenerated fragment) {
		this.fragment = fragment;
		
	}
	@Override
	public void onClick(View v) {
		// Only null is checked, so an empty address still reaches AppUtils.emailIntent.
		if(fragment.store.getEmail()!=null) {
	        Intent intent = AppUtils.emailIntent(fragment.store.getEmail());
	        fragment.startActivity(intent);
	    }
	    else {
	    	fragment.showToast("Дэлгүүрийн мэйл олдсонгүй");
	    } 	
	}	
}
