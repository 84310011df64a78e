/*
 * Handles the reply to a product-delete request. Failures and any server error text are posted on
 * the default EventBus. Non-null data removes the stored row from listAdapter and tells
 * gridAdapter to refresh.
 */
package mn.slide.ubshop.user.shop;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProductRemoveCallback implements Callback {
	final ProductRemoveDialogCallback dialogCallback;

	ProductRemoveCallback(final ProductRemoveDialogCallback dialogCallback) {
		this.dialogCallback = dialogCallback;
	}

	@Override
	public final void failure(RetrofitError retrofitError) {
		// Unlike the branch delete, this callback neither shows nor hides a loader.
		de.greenrobot.event.EventBus.getDefault().post(retrofitError);
	}

	@Override
	public final void success(final Object o, final Response response) {
		final SuperModel data = (SuperModel) o;

		if (data.getError() != null && data.getError().length() > 0) {
			final SuperError error = new SuperError(data.getError());
			de.greenrobot.event.EventBus.getDefault().post(error);
		}

		// The row is removed by the position captured at long-press time, not by product id.
		if (data.getData() != null) {
			// successfully removed, now we'll remove one from adapter
			dialogCallback.longClickListener.activity.listAdapter.removeAt(dialogCallback.position);
			
			// adapter update
			dialogCallback.longClickListener.activity.gridAdapter.notifyDataSetChanged();
		}
	}
}
