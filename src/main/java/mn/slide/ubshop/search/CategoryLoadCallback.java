/*
 * Handles the category-section load. It rebuilds the activity's category ids and visible
 * categories from the response's facet counts, narrows the given category list to those with
 * counts, and shows them in the list view. Server errors and failures are posted on the default
 * EventBus and set catIds to null.
 */
package mn.slide.ubshop.search;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.CatID;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CategoryLoadCallback implements Callback {
    final CategorySectionActivity activity;
    /**
     * The full category list to filter; its Category objects are changed in place, not copied.
     */
    final List categories;

    CategoryLoadCallback(CategorySectionActivity activity, List categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public final void failure(RetrofitError e1) {
        // catIds is set to null whenever no counts could be built.
        activity.catIds = null;
        activity.loadingView.setVisibility(View.GONE);
        EventBus.getDefault().post(e1);
    }

    @Override
    public final void success(Object result, Response response) {
        SuperModel superModel = (SuperModel) result;
        activity.loadingView.setVisibility(View.GONE);
        // An error message is posted as a SuperError, but if data is also present the list is
        // still rebuilt below.
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            SuperError e = new SuperError(superModel.getError());
            EventBus.getDefault().post(e);
            activity.catIds = null;
        }
        if (superModel.getData() != null) {
            String[] explode;
            CatID id;
            // Both lists are emptied before refilling, so a repeated response does not stack old
            // entries.
            if (activity.catIds != null) {
                activity.catIds.clear();
            } else {
                activity.catIds = new ArrayList<>();
            }
            activity.categories.clear();
            if (((SearchResult)superModel.getData()).getSection() != null && ((SearchResult)superModel.getData()).getSection().getCategory() != null && ((SearchResult)superModel.getData()).getSection().getCategory().size() > 0) {
                for (String key : ((SearchResult)superModel.getData()).getSection().getCategory().keySet()) {
                    explode = key.split("_");
                    if (explode.length > 1) {
                        id = new CatID();
                        id.setId(Integer.parseInt(explode[1]));
                        id.setCount(((SearchResult)superModel.getData()).getSection().getCategory().get(key));
                        activity.catIds.add(id);
                    }
                }
                // Only categories whose category_id matches a parsed id are kept, and the count is
                // added to the alias: alias "Phones" with key "c_12" and count 5 for id 12 gives
                // "Phones (5)". A category matched by two keys is added twice.
                for (Category category : (List<Category>) categories) {
                    for (CatID catID : activity.catIds) {
                        if (category.getCategory_id() == catID.getId()) {
                            category.setAlias(category.getAlias() + " (" + catID.getCount() + ")");
                            activity.categories.add(category);
                        }
                    }
                }
            } else {
                // With no category facets, every category is shown unchanged.
                activity.categories.addAll(categories);
            }
            // A new ArrayAdapter is set each time, showing each Category's toString in
            // row_category rows.
            activity.listView.setAdapter(new ArrayAdapter<>(activity, R.layout.row_category, activity.categories));
        } else {
            activity.catIds = null;
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
