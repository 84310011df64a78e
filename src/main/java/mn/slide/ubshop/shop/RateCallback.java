/*
 * Handles the server reply to a rating sent by RatingChangeListener. The rating dialog is
 * dismissed on both outcomes. A failure is posted on the default EventBus, and a success that
 * carries data sets the bar given at construction.
 */
package mn.slide.ubshop.shop;

import android.widget.RatingBar;

import mn.slide.ubshop.model.Rate;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RateCallback implements Callback {
	final RatingChangeListener parent;
	final RatingBar ratingBar;
	RateCallback(RatingChangeListener parent, RatingBar ratingBar) {
		this.parent = parent;
		this.ratingBar = ratingBar;
	}
	@Override
	public void failure(RetrofitError error) {
      // On failure the dialog closes and the error is reported.
      parent.dialog.dismiss();
      de.greenrobot.event.EventBus.getDefault().post(error);
	}
	
	@Override
	public void success(Object obj, Response response) {
        // The reply is cast without checks, so it must be a SuperModel whose data, when present,
        // is a Rate.
        SuperModel model = (SuperModel) obj;
        this.parent.dialog.dismiss();
        if (model.getData() != null) {
            ratingBar.setRating(((Rate) model.getData()).getRate());
        }
	}
}
