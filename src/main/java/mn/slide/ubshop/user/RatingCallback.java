/*
 * Receives the server reply to a user rating sent from RatingChangeListener. Both outcomes dismiss
 * that listener's dialog; success writes the returned Rate value into the stored rating bar, and
 * failure posts the error on the EventBus.
 */
package mn.slide.ubshop.user;

import android.widget.RatingBar;

import mn.slide.ubshop.model.Rate;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RatingCallback implements Callback {
    final RatingChangeListener parent;
    final RatingBar ratingBar;

    RatingCallback(RatingChangeListener ratingChangeListener, RatingBar ratingBar) {
        this.parent = ratingChangeListener;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;
        this.parent.dialog.dismiss();
        // A reply without data leaves the bar's current rating unchanged.
        if (superModel.getData() != null) {
            this.ratingBar.setRating(((Rate) superModel.getData()).getRate());
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        this.parent.dialog.dismiss();
        de.greenrobot.event.EventBus.getDefault().post(error);
    }
}
