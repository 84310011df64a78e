/*
 * Handles the server reply for a category chosen in CategorySectionActivity. It parses
 * per-category result counts into CatID entries on the activity's shared catIds list. A category
 * with no children is then returned to the caller; any other category rebuilds the activity's list
 * with counts appended to the aliases. Rows are added in the order parent or all-categories entry,
 * the category itself, then its children, which is the order CategorySectionAdapter styles by
 * position. Transport failures and server error text are both posted to the default EventBus.
 */
package mn.slide.ubshop.search;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import mn.slide.ubshop.model.CatID;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CategoryResultCallback implements Callback {

    /**
     * The category this reply belongs to; its alias, its parent's alias and its children's aliases
     * are changed in place when counts are appended.
     */
    final Category category;
    final CategorySectionActivity activity;

    CategoryResultCallback(CategorySectionActivity activity, Category category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Setting catIds to null on failure leaves the activity with no counts instead of those
        // from an earlier reply.
        activity.catIds = null;
        activity.loadingView.setVisibility(View.GONE);
        de.greenrobot.event.EventBus.getDefault().post(retrofitError);
    }

    @Override
    public void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;

        // Error text does not end processing: when data is also present, catIds is recreated below
        // and the list is still built.
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            SuperError error = new SuperError(superModel.getError());
            de.greenrobot.event.EventBus.getDefault().post(error);
            activity.catIds = null;
        }
        if (superModel.getData() != null) {

            // An existing list is emptied in place rather than replaced, so the activity keeps one
            // list object across replies.
            if (activity.catIds != null)
                activity.catIds.clear();
            else
                activity.catIds = new ArrayList<>();
            if (((SearchResult) superModel.getData()).getSection() != null
                    && ((SearchResult) superModel.getData()).getSection().getCategory() != null) {
                // Keys have the form "<prefix>_<categoryId>", values are result counts
                for (String key : ((SearchResult) superModel.getData()).getSection().getCategory().keySet()) {
                    // Only the token after the first underscore is read, and it must parse as an
                    // int; keys without an underscore are skipped. For example, key "c_15" with
                    // value 7 becomes a CatID with id 15 and count 7.
                    String[] keys = key.split("_");
                    if (keys.length > 1) {
                        CatID catID = new CatID();
                        catID.setId(Integer.parseInt(keys[1]));
                        catID.setCount(((SearchResult) superModel.getData()).getSection().getCategory().get(key));
                        activity.catIds.add(catID);
                    }
                }
            }

            // A leaf category is returned to the caller as the selection
            if ((category.getRelations() == null || category.getRelations().size() == 0) && !activity.isInCategoryList) {
                // This branch runs only when activity.isInCategoryList is false. The choice goes
                // into the SearchParameters singleton, and the early return skips hiding the
                // loading view.
                SearchParameters.getInstance().setCategory(category);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            } else {

                final List<Category> categories = new ArrayList<Category>();

                // Row 0 is the parent with its count appended, or, at the top level, a synthetic
                // entry with id -1.
                if (category.parentRelation != null) {
                    if (activity.catIds != null && activity.catIds.size() > 0) {
                        for (CatID catID : activity.catIds) {
                            if (category.parentRelation.getCategory_id() == catID.getId()) {
                                category.parentRelation.setAlias(category.parentRelation.getAlias() + " (" + catID.getCount() + ")");
                                break;
                            }
                        }
                    }
                    categories.add(category.parentRelation);
                } else {
                    Category allCategory = new Category();
                    allCategory.setId(-1);
                    allCategory.setAlias("Бүх ангилал");
                    categories.add(allCategory);
                }

                // The current category, which becomes row 1, takes the count of the first CatID
                // whose id matches.
                if(activity.catIds != null && activity.catIds.size() > 0) {
                    for (CatID catID : activity.catIds) {
                        if (category.getCategory_id() == catID.getId()) {
                            category.setAlias(category.getAlias() + " (" + catID.getCount() + ")");
                            break;
                        }
                    }
                }

                categories.add(category);
                // When counts are present, only children with a matching CatID are listed, each
                // with its count; with no counts, every child is listed unchanged.
                if (category.getRelations() != null && activity.catIds != null && activity.catIds.size() > 0) {
                    for (Category cat : category.getRelations()) {
                        for (CatID catID : activity.catIds) {
                            if (cat.getCategory_id() == catID.getId()) {
                                cat.setAlias(cat.getAlias() + " (" + catID.getCount() + ")");
                                categories.add(cat);
                            }
                        }
                    }
                } else if (category.getRelations() != null) {
                    categories.addAll(category.getRelations());
                }
                CategorySectionAdapter mAdapter = new CategorySectionAdapter(activity, activity, categories);
                // Root items swing in from the bottom and others fade in; either wrapper is given
                // the list view before it becomes the list's adapter.
                if (activity.isRootItem) {
                    SwingBottomInAnimationAdapter recyclerViewHeaderAdapter = new SwingBottomInAnimationAdapter(mAdapter);
                    recyclerViewHeaderAdapter.setAbsListView(activity.listView);
                    activity.listView.setAdapter(recyclerViewHeaderAdapter);
                } else {
                    AlphaInAnimationAdapter recyclerViewHeaderAdapter = new AlphaInAnimationAdapter(mAdapter);
                    recyclerViewHeaderAdapter.setAbsListView(activity.listView);
                    activity.listView.setAdapter(recyclerViewHeaderAdapter);
                }
                CategorySectionActivity.updateCategoryView(activity);
            }
        } else {
            activity.catIds = null;
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
