/*
 * Lets the user drill down a category tree and pick one for the search. initialize asks
 * AllConnection for the root list or one category, and replies arrive through EventBus as
 * onEvent(List) for the root and onEvent(Category) for one node with its children, only while
 * resumed. Id -100 marks the all-categories row that clears the filter, and -1 a placeholder
 * leading back to the root. A chosen category goes into SearchParameters, then the screen returns
 * RESULT_OK when searchMode is 1 or starts SearchActivity_, and finishes.
 */
package mn.slide.ubshop.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.AllConnection;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.parent.BaseActivity;

public class SearchSelectCatActivity extends BaseActivity {
    /**
     * Bound by SearchSelectCatActivity_ before initialize runs; hideView is shown as a loading
     * overlay while a request is pending.
     */
    ListView listView;
    Toolbar toolbar;
    View hideView;

    /**
     * Set from the "category" extra; when null the screen starts at the root list.
     */
    Category category;

    // "isSearch" extra; 1 when opened from the search screen to pick a category
    int searchMode;

    /**
     * Last root list received, reused when the user returns to the root so it need not be fetched
     * again; it is the same list onEvent inserts the -100 row into, so the cache holds that row
     * too.
     */
    private List<Category> categories = new ArrayList<Category>();
    /**
     * True when row 0 was tapped or back was pressed; the next node list then uses the
     * swing-from-bottom animation instead of the fade-in.
     */
    private boolean allSelected = false;
    /**
     * While true, onEvent(Category) shows a node list even for a category without children, and
     * taps on row 1 do not select it; the first non-null Category reply clears it.
     */
    private boolean firstLoad = true;
    /**
     * When true, back leaves the screen instead of moving up a level.
     */
    private boolean atRootLevel = false;

    /**
     * Runs from onViewChanged once views are bound: shows the overlay and requests the starting
     * data, whose reply comes back through onEvent.
     */
    @SuppressWarnings("ConstantConditions")
    final void initialize() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Ангилал сонгох");
        toolbar.setNavigationOnClickListener(new SelectCatCloseListener(this));

        hideView.setVisibility(View.VISIBLE);
        if (category != null) {
            AllConnection.getInstance().getCategoryGet(category.getId());
        } else {
            atRootLevel = true;
            AllConnection.getInstance().getFirstCategory();
        }
    }

    /**
     * A node list holds the parent (or the -1 placeholder) at row 0, the current category at row 1
     * and its children after, so the row position decides what a tap means.
     */
    public final void listViewItemClicked(int position) {
        Category model = (Category) listView.getAdapter().getItem(position);
        // -100 is the all-categories row at the head of the root list: it clears the category
        // filter and leaves the screen.
        if (model.getId() == -100) {
            //Clearing category on search params
            SearchParameters.getInstance().setCategory(null);

            //if search activity is called to select category
            if (searchMode == 1) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                //IF SearchActivity is not loaded on Stack, Create new intent and launch the SearchActivity, finishing this activity
                startActivity(new Intent(SearchSelectCatActivity.this, SearchActivity_.class));
                finish();
            }
        } else {
            // Remembers whether the parent row was tapped, which picks the animation for the next
            // list.
            if (position == 0)
                allSelected = true;
            else
                allSelected = false;

            //The category they are first trying to select

            if (position == 1 && !firstLoad) {
                // Row 1 is the current category itself, so tapping it selects it; execution then
                // carries on below, so the request for that category is still issued.
                SearchParameters.getInstance().setCategory(model);
                if (searchMode == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    //IF SearchActivity is not loaded on Stack, Create new intent and launch the SearchActivity, finishing this activity
                    startActivity(new Intent(SearchSelectCatActivity.this, SearchActivity_.class));
                    finish();
                }
            }

            //if it is not the intial {"All categories"} category
            if (model.getId() != -1) {
                //show progress bar
                hideView.setVisibility(View.VISIBLE);
                //get selected category's subcategories
                AllConnection.getInstance().getCategoryGet(model.getId());
                // Cleared right away, before the reply arrives, so back now moves up rather than
                // leaving.
                atRootLevel = false;
            } else {
                // -1 is the placeholder above a top-level category: go back to the root list,
                // reusing the cache when it has entries and fetching again otherwise.
                firstLoad = true;
                //refresh categories and load from server if category list is already cleared.
                atRootLevel = true;
                if (categories != null && categories.size() > 0) {
                    // The cache is shown through a plain ArrayAdapter with row_category rather
                    // than SelectCatAdapter, matching how onEvent(List) shows it.
                    ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.row_category, categories);
                    SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
                    animationAdapter.setAbsListView(listView);
                    listView.setAdapter(animationAdapter);
                } else {
                    AllConnection.getInstance().getFirstCategory();
                }
            }

        }
    }

    /**
     * Moves up one level rather than leaving, by acting as if row 0 had been tapped; it leaves
     * only at the root or before any list is set.
     */
    @Override
    public void onBackPressed() {
        //if we are at the root, exit search
        if (atRootLevel || listView.getAdapter() == null) {
            super.onBackPressed();
        } else {
            // Row 0 is the parent in a node list, or the -100 row in the root list.
            final Category model = (Category) listView.getAdapter().getItem(0);
            // Row 0 is -100 only while the root list is still visible after a tap cleared
            // atRootLevel and before the reply arrives; back then returns RESULT_OK and closes.
            if (model.getId() == -100) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Forces the swing animation, as a parent-row tap would.
                allSelected = true;
                //if it is not the intial {"All categories"} category
                if (model.getId() != -1) {
                    //show progress bar
                    hideView.setVisibility(View.VISIBLE);
                    //get selected category's subcategories
                    AllConnection.getInstance().getCategoryGet(model.getId());
                    atRootLevel = false;
                } else {
                    firstLoad = true;
                    //refresh categories and load from server if category list is already cleared.
                    atRootLevel = true;
                    if (categories != null && categories.size() > 0) {
                        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.row_category, categories);
                        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
                        animationAdapter.setAbsListView(listView);
                        listView.setAdapter(animationAdapter);
                    } else {
                        AllConnection.getInstance().getFirstCategory();
                    }
                }
            }
        }

    }

    /**
     * Only sets the layout; SearchSelectCatActivity_ hooks setContentView to bind views and call
     * initialize.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cat);
    }

    /**
     * Root-level reply. A null or empty list only hides the overlay and keeps the current rows.
     */
    public void onEvent(List<Category> event) {
        hideView.setVisibility(View.GONE);
        if (event != null && event.size() > 0) {
            categories = event;
            atRootLevel = true;

            Category rootCat = new Category();
            rootCat.setId(-100);
            rootCat.setAlias("Бүх ангилал");
            // Inserted into the received list itself, so the cached categories carry the -100 row
            // at their head as well.
            event.add(0, rootCat);
            listView.setAdapter(new ArrayAdapter<>(this, R.layout.row_category, event));
        }
    }

    /**
     * Reply for one category with its children: with children, or on the first reply, it builds a
     * node list; otherwise the category is a leaf and is chosen straight away.
     */
    public void onEvent(Category event) {
        hideView.setVisibility(View.GONE);
        // && binds tighter than ||, so the test reads: event not null and (has children or
        // firstLoad).
        if (event != null && (event.getRelations() != null && event.getRelations().size() != 0 || firstLoad)) {
            List<Category> cats = new ArrayList<>();
            // Row 0 holds the parent, or a -1 placeholder when there is none, and that row is what
            // back or a tap on it leads to.
            if (event.parentRelation != null)
                cats.add(event.parentRelation);
            else {
                Category model = new Category();
                model.setId(-1);
                model.setAlias("Бүх ангилал");

                cats.add(model);
            }
            // The category itself sits at row 1, which is the row listViewItemClicked treats as
            // selecting it.
            cats.add(event);
            if (event.getRelations() != null)
                cats.addAll(event.getRelations());

            SelectCatAdapter selectCatAdapter = new SelectCatAdapter(this, this, cats);

            if (allSelected) {
                SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(selectCatAdapter);
                animationAdapter.setAbsListView(listView);
                listView.setAdapter(animationAdapter);
            } else {
                AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(selectCatAdapter);
                animationAdapter.setAbsListView(listView);
                listView.setAdapter(animationAdapter);
            }
        } else if (event != null) {
            //set model
            SearchParameters.getInstance().setCategory(event);
            // A leaf was reached: it becomes the search category and the screen closes the same
            // way as for the -100 row.
            if (searchMode == 1) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                //IF SearchActivity is not loaded on Stack, Create new intent and launch the SearchActivity, finishing this activity
                startActivity(new Intent(SearchSelectCatActivity.this, SearchActivity_.class));
                finish();
            }
        }

        // Cleared after any non-null reply, so only the first node list shown can contain a
        // childless category.
        if (event != null) {
            firstLoad = false;
        }
    }

    /**
     * Paired with onResume: replies posted while paused are not delivered to this screen.
     */
    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Registration starts only here, so the onEvent methods receive replies only while the screen
     * is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
