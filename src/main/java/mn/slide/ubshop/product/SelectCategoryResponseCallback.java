/*
 * Handles the category list reply for the selection screen. It hides the progress view and posts
 * failures and server error text to the default EventBus. For a non-empty list it caches the list
 * in AppDataHolder, keeps it on the activity and shows it through an ArrayAdapter.
 */
package mn.slide.ubshop.product;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SelectCategoryResponseCallback
		implements Callback {
	final SelectCategoryActivity activity;

	SelectCategoryResponseCallback(SelectCategoryActivity selectcategoryactivity) {
		activity = selectcategoryactivity;
	}

	public final void failure(RetrofitError retrofiterror) {
		de.greenrobot.event.EventBus.getDefault().post(retrofiterror);
		activity.hideView.setVisibility(View.GONE);
	}

	public final void success(Object obj, Response response) {
		SuperModel model = (SuperModel) obj;
		activity.hideView.setVisibility(View.GONE);
		if (model.getError() != null && model.getError().length() > 0) {
			SuperError error = new SuperError(model.getError());
			de.greenrobot.event.EventBus.getDefault().post(error);
		}
		// An empty or null list leaves the current adapter and the cached categories unchanged.
		if (model.getData() != null && ((List) model.getData()).size() > 0) {
			AppDataHolder.getInstance().setCategories((List) model.getData());
			activity.allCategories = (List) model.getData();
			// With only a layout resource given, ArrayAdapter fills that row layout with each
			// item's toString text.
			activity.categoryList.setAdapter(new ArrayAdapter(activity, R.layout.row_category, activity.allCategories));
		}
	}
}
