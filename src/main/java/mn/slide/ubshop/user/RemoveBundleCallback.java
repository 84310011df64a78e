/*
 * Completes a bundle removal started by BundleRemoveClick. Both outcomes hide the activity's
 * loading view. A non-empty server error is posted as a SuperError, and data true removes the row
 * at the clicked position. Transport failures are posted as the RetrofitError.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RemoveBundleCallback implements Callback<SuperModel<Boolean>> {
	RemoveBundleCallback(BundleRemoveClick parent) {
		this.parent = parent;
	}
	@Override
	public void success(SuperModel<Boolean> model, Response response) {
		parent.holder.activity.hideView.setVisibility(View.GONE);
		if (model.getError() != null && model.getError().length() > 0) {
			de.greenrobot.event.EventBus.getDefault().post(new SuperError(model.getError()));
		}
		// The null check must come first, because comparing with true unboxes the Boolean and
		// would throw on null.
		if (model.getData() != null && model.getData() == true) {
			parent.holder.activity.adapter.removeItem(parent.position);
		}
	}
	final BundleRemoveClick parent;
	@Override
	public void failure(RetrofitError e) {
		parent.holder.activity.hideView.setVisibility(View.GONE);
		de.greenrobot.event.EventBus.getDefault().post(e);
	}
}
