package mn.slide.ubshop.user.shop;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * On a reply with data, the row at the captured position is dropped locally instead of reloading.
 * The position must still match the same product.
 */
final class ProductRemoveCallback implements Callback {
	final ProductRemoveDialogCallback dialogCallback;

	ProductRemoveCallback(final ProductRemoveDialogCallback dialogCallback) {
		this.dialogCallback = dialogCallback;
	}

	@Override
	public final void failure(RetrofitError retrofitError) {
		a.a.a.c_2.a().c(retrofitError);
	}

	@Override
	public final void success(final Object o, final Response response) {
		final SuperModel data = (SuperModel) o;

		if (data.getError() != null && data.getError().length() > 0) {
			final SuperError error = new SuperError(data.getError());
			a.a.a.c_2.a().c(error);
		}

		if (data.getData() != null) {
			// successfully removed, now we'll remove one from adapter
			dialogCallback.longClickListener.activity.productAdapter.removeProduct(dialogCallback.position);
			
			// adapter update
			dialogCallback.longClickListener.activity.listAdapter.notifyDataSetChanged();
		}
	}
}
