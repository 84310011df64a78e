/*
 * Opens a rating dialog for the shown store when its view is clicked. It does nothing if there is
 * no signed-in user data or if the user's own store is this one. The dialog's RatingBar is wired
 * to RatingChangeListener before show(), so picking stars sends the rating at once.
 */
package mn.slide.ubshop.shop;

import android.view.View;
import android.widget.RatingBar;

import mn.slide.ubshop.R;

final class RateButtonClickListener implements View.OnClickListener {
	final ShopInfoFragmentGenerated fragment;
	RateButtonClickListener(ShopInfoFragmentGenerated fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Becomes true only when every link in the user, data and store chain is non-null and the
		// store ids match.
		boolean isMyStore = false;
	     if(fragment.getUser()!=null) {
	    	 if(fragment.getUser().getData()!=null) {
	    		 if (fragment.getUser().getData().getStore()!=null) {
	    			 if (fragment.getUser().getData().getStore().getId()==fragment.store.getId()) {
	    				 isMyStore = true;
	    			 }
	    		 }
	    	 }
	     }
	     // only a signed-in user may rate, and not their own store
	     if (fragment.getUser()!=null && fragment.getUser().getData()!=null && !isMyStore) {
	         com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity()).title("Үнэлгээ өгөх").customView(R.layout.rateuser, false).build();
	         // The bar lives in the custom rateuser layout, so it is looked up through the dialog,
	         // not the fragment.
	         RatingBar rateBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
	         rateBar.setOnRatingBarChangeListener(new RatingChangeListener(fragment, dialog));
	         dialog.show();
	     }
	}	
}
