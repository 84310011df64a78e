/*
 * Applies the server's answer to a gift removal. On true it drops the gift from the product,
 * refreshes both adapters and shows a success toast, while errors go to the default EventBus. The
 * loading view is hidden on every success reply.
 */
package mn.slide.ubshop.product;

import android.view.View;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RemoveGiftResponseCallback implements Callback {
	final RemoveGiftConfirmCallback dialog;

	RemoveGiftResponseCallback(RemoveGiftConfirmCallback removegiftconfirmcallback) {
		dialog = removegiftconfirmcallback;
	}

	public final void failure(RetrofitError retrofiterror) {
		de.greenrobot.event.EventBus.getDefault().post(retrofiterror);
		dialog.parent.activity.loadingView.setVisibility(View.GONE);
	}

	public final void success(Object obj, Response response) {
		SuperModel model = (SuperModel) obj;
		// Posting the server error text does not stop the data check below.
		if (model.getError() != null && model.getError().length() > 0) {
			SuperError error = new SuperError(model.getError());
			de.greenrobot.event.EventBus.getDefault().post(error);
		}
		// Data is cast to Boolean, and only true changes local state; false or null leaves the
		// list as it was.
		if (model.getData() != null && ((Boolean) model.getData()).booleanValue()) {
			// position is an int, so List.remove(int) removes by index: position 2 drops the third
			// gift.
			dialog.parent.activity.product.getGifts().remove(dialog.position);
			// The list and grid adapters both get the same updated gift list.
			dialog.parent.activity.listAdapter.setItems(dialog.parent.activity.product.getGifts());
			dialog.parent.activity.gridAdapter.setItems(dialog.parent.activity.product.getGifts());
			dialog.parent.activity.restoreViewType();
			dialog.parent.activity.showSuccessToast("\u0411\u044D\u043B\u044D\u0433 \u0430\u043C\u0436\u0438\u043B\u0442\u0442\u0430\u0439 \u0445\u0430\u0441\u0430\u0433\u0434\u043B\u0430\u0430");
		}
		dialog.parent.activity.loadingView.setVisibility(View.GONE);
	}
}
