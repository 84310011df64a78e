/*
 * Handles the reply to a branch-delete request. On failure it hides the loader and posts the
 * RetrofitError on the default EventBus. On success it posts any server error text as a
 * SuperError. It then either requests the store again, so that BranchListFragment.onEvent
 * refreshes the list, or hides the loader.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

import mn.slide.ubshop.connection.AllConnection;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class BranchRemoveCallback implements Callback {
	final BranchRemoveDialogCallback dialogCallback;

	BranchRemoveCallback(final BranchRemoveDialogCallback dialogCallback) {
		this.dialogCallback = dialogCallback;
	}

	@Override
	public final void failure(RetrofitError retrofitError) {
		dialogCallback.longClickListener.fragment.loadingView.setVisibility(View.GONE);
		de.greenrobot.event.EventBus.getDefault().post(retrofitError);
	}

	@Override
	public final void success(final Object o, final Response response) {
		final SuperModel data = (SuperModel) o;

		// The error text and the data flag are checked separately, so one reply can both post an
		// error and trigger a refresh.
		if (data.getError() != null && data.getError().length() > 0) {
			dialogCallback.longClickListener.fragment.loadingView.setVisibility(View.GONE);

			final SuperError error = new SuperError(data.getError());
			de.greenrobot.event.EventBus.getDefault().post(error);
		}

		// The data is cast to Boolean and only true triggers the refresh; the loader then stays
		// visible until onEvent hides it.
		if (data.getData() != null && (Boolean) data.getData()) {
			// successfully removed, now we'll refresh the list with a new request
			AllConnection.getInstance().getStore(dialogCallback.longClickListener.fragment.getUser().getData().getStore().getId());
		} else {
			dialogCallback.longClickListener.fragment.loadingView.setVisibility(View.GONE);
		}
	}
}
