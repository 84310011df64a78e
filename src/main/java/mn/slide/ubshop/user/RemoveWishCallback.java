/*
 * Completes a wish list removal confirmed in WishRemoveDialogCallback. Both outcomes hide the
 * loading view. A non-empty server error is posted as a SuperError on the EventBus, and data equal
 * to true removes the item at the confirmed position. Transport failures are posted as the
 * RetrofitError.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RemoveWishCallback implements Callback<SuperModel<Boolean>> {
	RemoveWishCallback(WishRemoveDialogCallback parent) {
		this.parent = parent;
	}
	@Override
	public void failure(RetrofitError e) {
		parent.parent.activity.loadingView.setVisibility(View.GONE);
		de.greenrobot.event.EventBus.getDefault().post(e);
	}
	@Override
	public void success(SuperModel<Boolean> model, Response response) {
		parent.parent.activity.loadingView.setVisibility(View.GONE);
		if (model.getError() != null && model.getError().length() > 0)
			de.greenrobot.event.EventBus.getDefault().post(new SuperError(model.getError()));
		if (Boolean.TRUE.equals(model.getData())) {
			// listAdapter removes the item, and gridAdapter is only told to redraw afterwards.
			parent.parent.activity.listAdapter.removeAt(parent.position);
			parent.parent.activity.gridAdapter.notifyDataSetChanged();
		}
	}
	final WishRemoveDialogCallback parent;
}
