/*
 * Lets the user pick a category for the product search filter, storing the choice in the shared
 * SearchParameters singleton before returning RESULT_OK. Row clicks either finish with a choice or
 * ask AllConnection for a category by id. The answer arrives through the EventBus onEvent methods,
 * which are registered only between onResume and onPause. Each answer sets or clears the category
 * in SearchParameters, builds a SearchParam from that singleton and starts a product search with a
 * callback that receives this activity. The isInCategoryList flag decides whether row 1 is drilled
 * into or chosen.
 */
package mn.slide.ubshop.search;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.AllConnection;
import mn.slide.ubshop.model.CatID;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.SearchParam;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.parent.BaseActivity;

public class CategorySectionActivity extends BaseActivity {
    /**
     * Cached top-level list; it is reshown when the root row (id -1) is clicked, or fetched again
     * with getFirstCategory when empty.
     */
    List<Category> categories = new ArrayList<>();
    Toolbar toolbar;
    Category category;
    View loadingView;
    ListView listView;
    /**
     * Filled from the "data" intent extra by the subclass.
     */
    ArrayList<CatID> catIds;

    /**
     * True when the most recently clicked row was position 0.
     */
    boolean isRootItem = false;


    /**
     * While true, row 1 is drilled into like any other row; updateCategoryView clears it, and
     * clicking the root row sets it again.
     */
    boolean isInCategoryList = true;

    /**
     * Copies the SearchParameters singleton into a fresh SearchParam, mapping each unset value
     * (null object, zero price, empty event map) to null instead of a default.
     */
    private static SearchParam buildSearchParam() {

        SearchParam searchParam = new SearchParam();
        if (SearchParameters.getInstance().getCategory() != null) {
            searchParam.relation_id = SearchParameters.getInstance().getCategory().getId();
        } else {
            searchParam.relation_id = null;
        }
        // A false flag becomes null rather than false, so only true is ever placed in top.
        if (SearchParameters.getInstance().isSpecial()) {
            searchParam.top = true;
        } else {
            searchParam.top = null;
        }

        if (SearchParameters.getInstance().getCondition() != null) {
            searchParam.condition = SearchParameters.getInstance().getCondition().getType();
        } else {
            searchParam.condition = null;
        }

        if (SearchParameters.getInstance().getCity() != null) {
            searchParam.city_id = SearchParameters.getInstance().getCity().getId();
        } else {
            searchParam.city_id = null;
        }
        // Only a non-null, non-empty event map contributes its values collection.
        if (SearchParameters.getInstance().getEvents() != null && SearchParameters.getInstance().getEvents().size() > 0) {
            searchParam.events = SearchParameters.getInstance().getEvents().values();
        } else {
            searchParam.events = null;
        }

        // An is_store type of "t" in any case gives true, any other type gives false, and no
        // selection gives null.
        if (SearchParameters.getInstance().getIs_store() != null) {
            if (SearchParameters.getInstance().getIs_store().getType().equalsIgnoreCase("t")) {
                searchParam.is_store = true;
            } else {
                searchParam.is_store = false;
            }
        } else {
            searchParam.is_store = null;
        }

        // Zero means no bound, so a zero minimum cannot be sent: min 0 and max 5000 give min_price
        // null and max_price 5000.
        if (SearchParameters.getInstance().getMin_price() != 0L) {
            searchParam.min_price = SearchParameters.getInstance().getMin_price();
        } else {
            searchParam.min_price = null;
        }
        if (SearchParameters.getInstance().getMax_price() != 0L) {
            searchParam.max_price = SearchParameters.getInstance().getMax_price();
        } else {
            searchParam.max_price = null;
        }

        // An empty or null string leaves the field at whatever value a new SearchParam holds.
        if (SearchParameters.getInstance().getStr() != null && SearchParameters.getInstance().getStr().length() > 0) {
            searchParam.string = SearchParameters.getInstance().getStr();
        }
        searchParam.component = null;
        // Values above 1 are shifted up by one and the rest collapse to 1: sort 0 or 1 gives 1,
        // sort 2 gives 3, sort 3 gives 4, so 2 is never sent.
        if (SearchParameters.getInstance().getSort() > 1) {
            searchParam.sort = SearchParameters.getInstance().getSort() + 1;
        } else {
            searchParam.sort = 1;
        }
        searchParam.limit = 0;
        return searchParam;
    }

    /**
     * Called once a category's own list (parent, the category, its children) is shown: from now on
     * row 1 picks that category instead of drilling into it.
     */
    static void updateCategoryView(CategorySectionActivity activity) {
        activity.isInCategoryList = false;
    }

    /**
     * Row id -100 clears the category and returns. Row 1 in a category's own list chooses it. Id
     * -1 goes back to the top-level list. Any other id is drilled into, and the answer comes back
     * through onEvent(Category).
     */
    public final void onCategorySelected(int position) {

        Category clickCategory = (Category) listView.getAdapter().getItem(position);
        if (clickCategory.getId() == -100) {
            SearchParameters.getInstance().setCategory(null);
            setResult(RESULT_OK);
            finish();
        } else {
            // Recorded before any branch, so it also holds when the row is then drilled into.
            isRootItem = position == 0;
            // Checked before the id test, so row 1 of a category's own list returns that category
            // instead of loading it again.
            if (position == 1 && !isInCategoryList) {
                SearchParameters.getInstance().setCategory(clickCategory);
                setResult(RESULT_OK);
                finish();
            } else if (clickCategory.getId() != -1) {
                loadingView.setVisibility(View.VISIBLE);
                AllConnection.getInstance().getCategoryGet(clickCategory.getId());
            } else {
                // Root row: back to plain list mode, reusing the cache when possible.
                isInCategoryList = true;
                if (categories != null && categories.size() > 0) {
                    SwingBottomInAnimationAdapter wrapperAdapter = new SwingBottomInAnimationAdapter(new ArrayAdapter<Category>(this, R.layout.row_category, categories));
                    wrapperAdapter.setAbsListView(listView);
                    listView.setAdapter(wrapperAdapter);
                } else {
                    AllConnection.getInstance().getFirstCategory();
                }
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cat);
    }

    /**
     * Top-level list answer: clears the category first, so the search built here carries a null
     * relation_id. A null or empty list is ignored.
     */
    public void onEvent(List<Category> list) {
        if (list != null && list.size() > 0) {
            SearchParameters.getInstance().setCategory(null);
            connection.searchProduct(buildSearchParam(), new CategoryLoadCallback(this, list));
        }
    }

    public void onEvent(Category cat) {
        if (cat != null) {
            // Set before buildSearchParam so its id becomes relation_id.
            SearchParameters.getInstance().setCategory(cat);
            connection.searchProduct(buildSearchParam(), new CategoryResultCallback(this, cat));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so events that arrive while paused do not
        // reach this activity.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }
}
