/*
 * Handles the reply that lists top-level categories for SearchParentActivity. The list is stored
 * on the activity and populateTopCategories runs on it. A synthetic entry is then put first, and
 * the list view gets a plain ArrayAdapter over the result. Failures and server error text are
 * posted to the default EventBus.
 */
package mn.slide.ubshop.search;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SearchCallback implements Callback {

    final SearchParentActivity activity;

    SearchCallback(SearchParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.loadingView.setVisibility(View.GONE);
        de.greenrobot.event.EventBus.getDefault().post(retrofitError);
    }

    @Override
    public void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;
        // The loading view is hidden first, so it goes away on every successful reply, with or
        // without data.
        activity.loadingView.setVisibility(View.GONE);

        if (superModel.getError() != null && superModel.getError().length() > 0) {
            SuperError error = new SuperError(superModel.getError());
            de.greenrobot.event.EventBus.getDefault().post(error);
        }
        if (superModel.getData() != null) {
            activity.categories = (List<Category>) superModel.getData();

            // populateTopCategories sees the list before the synthetic entry is inserted at index
            // 0.
            SearchParentActivity.populateTopCategories(activity);

            // Entry for "all categories" at the top of the list
            Category category = new Category();
            // Id -100 marks this entry. The plain ArrayAdapter labels rows with each Category's
            // toString, not through getAlias.
            category.setId(-100);
            category.setAlias("Бүх ангилал");
            activity.categories.add(0, category);
            activity.listView.setAdapter(new ArrayAdapter<Category>(activity, R.layout.row_category, activity.categories));
        }
    }
}
