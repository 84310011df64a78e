package mn.slide.ubshop.shop;

import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final ShopInfoFragment fragment;
	final com.afollestad.materialdialogs.MaterialDialog dialog;
	RatingChangeListener(ShopInfoFragment fragment, com.afollestad.materialdialogs.MaterialDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,boolean fromUser) {
        // Every change is sent, including ones not made by the user; the float is truncated, e.g.
        // 3.5 becomes 3. The reply's average goes to the shop's own bar: set on this picker it
        // would fire this listener again and send the average as the user's rating.
        ShopInfoFragment.connection.storeRate(fragment.store.getId(), (int) rating, new RateCallback(this, fragment.ratingBar));
    }
}
