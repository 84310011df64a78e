/*
 * Entry screen for search. It shows earlier searches as a tag header, a browsable category list
 * and a search box that offers suggestions. A category row click either opens SearchActivity_ or
 * asks AllConnection for that category. The answer arrives in onEvent(Category), which either
 * opens the search or lists the parent (or a root placeholder), the category and its children. The
 * flags showAllCategories, isAtTopLevel and isTopItemSelected, shared by clicks, back presses and
 * event handlers, decide which happens. EventBus delivery is active only between onResume and
 * onPause.
 */
package mn.slide.ubshop.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.AllConnection;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.Search;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.view.tag.Tag;
import mn.slide.ubshop.view.tag.TagView;

public class SearchParentActivity extends BaseActivity {
    Toolbar toolbar;
    ListView listView;
    AutoCompleteTextView searchView;
    /**
     * From the "searches" extra. When it is non-empty, a tag header sits at list position 0, so
     * every category row is one position further down.
     */
    ArrayList<Search> searches;
    View loadingView;
    ArrayAdapter<String> suggestionAdapter;
    /**
     * Top-level categories, with an extra row of id -100 at index 0 once setupViews fills it.
     */
    List<Category> categories = new ArrayList<>();
    /**
     * Chooses the swing-in (true) or fade-in (false) animation when onEvent(Category) shows a
     * list.
     */
    private boolean isTopItemSelected = false;
    /**
     * While true, the next onEvent(Category) lists the category instead of opening the search; it
     * is cleared after each non-null category answer.
     */
    private boolean showAllCategories = true;
    /**
     * A value of 1 makes onEvent(Category) open the search for a category with children too.
     */
    private int displayMode = -1;

    /**
     * Decides in onBackPressed whether back leaves the screen or moves up one category.
     */
    boolean isAtTopLevel = false;

    /**
     * The keyboard is hidden first. With a tag header, position 0 is the header and only sets
     * isTopItemSelected. Without one, position 0 is the first category row.
     */
    public final void onSearchItemClicked(int position) {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(
                searchView.getWindowToken(), 0);
        if (position == 0) {
            isTopItemSelected = true;
        } else {
            isTopItemSelected = false;
        }
        if (searches != null && searches.size() > 0) {
            if (position != 0) {
                Category cat = (Category) listView.getAdapter().getItem(position);
                // Id -100 is the "all categories" row: filters are cleared and the search opens
                // with no category.
                if (cat.getId() == -100) {
                    SearchParameters.getInstance().clearData();
                    SearchParameters.getInstance().setCategory(null);
                    Intent searchIntent = new Intent(this, SearchActivity_.class);
                    startActivity(searchIntent);
                    finish();
                } else {
                    // With the header, position 2 is row 1 of a category's own list, the category
                    // itself; outside the full list it is opened in the search.
                    if (position == 2 && !showAllCategories) {
                        SearchParameters.getInstance().clearData();
                        SearchParameters.getInstance().setCategory(cat);
                        Intent searchIntent = new Intent(this, SearchActivity_.class);
                        startActivity(searchIntent);
                        finish();

                    }
                    // Any other real id is drilled into; the answer comes back through
                    // onEvent(Category).
                    if (cat.getId() != -1) {
                        isAtTopLevel = false;
                        loadingView.setVisibility(View.VISIBLE);
                        AllConnection.getInstance().getCategoryGet(cat.getId());

                    } else {
                        // Id -1 is the root placeholder built in onEvent(Category); the cached top
                        // list is shown again, or fetched if the cache is empty.
                        showAllCategories = true;
                        if (categories != null && categories.size() > 0) {
                            isAtTopLevel = true;
                            SwingBottomInAnimationAdapter wrapperAdapter = new SwingBottomInAnimationAdapter(new ArrayAdapter<Category>(this, R.layout.row_category, categories));
                            wrapperAdapter.setAbsListView(listView);
                            listView.setAdapter(wrapperAdapter);
                        } else {
                            AllConnection.getInstance().getFirstCategory();
                        }

                    }
                }
            }
        } else {
            // No header: the same rules apply one position earlier, so the category itself is at
            // position 1.
            Category cat = (Category) listView.getAdapter().getItem(position);
            if (cat.getId() == -100) {
                SearchParameters.getInstance().clearData();
                SearchParameters.getInstance().setCategory(null);
                Intent searchIntent = new Intent(this, SearchActivity_.class);
                startActivity(searchIntent);
                finish();
            } else {
                if (position == 1 && !showAllCategories) {
                    SearchParameters.getInstance().clearData();
                    SearchParameters.getInstance().setCategory(cat);
                    Intent searchIntent = new Intent(this, SearchActivity_.class);
                    startActivity(searchIntent);
                    finish();

                }
                if (cat.getId() != -1) {
                    isAtTopLevel = false;
                    loadingView.setVisibility(View.VISIBLE);
                    AllConnection.getInstance().getCategoryGet(cat.getId());

                } else {
                    showAllCategories = true;
                    if (categories != null && categories.size() > 0) {
                        isAtTopLevel = true;
                        SwingBottomInAnimationAdapter wrapperAdapter = new SwingBottomInAnimationAdapter(new ArrayAdapter<Category>(this, R.layout.row_category, categories));
                        wrapperAdapter.setAbsListView(listView);
                        listView.setAdapter(wrapperAdapter);
                    } else {
                        AllConnection.getInstance().getFirstCategory();
                    }

                }
            }
        }

    }

    /**
     * Below the top level, back moves to row 0 of the current category list (the parent, or the
     * root placeholder). The adapter position is 1 with the tag header and 0 without.
     */
    @Override
    public void onBackPressed() {
        if (isAtTopLevel) {
            super.onBackPressed(); // call when exiting activity if user is at top category
        } else {
            if (searches != null && searches.size() > 0) {
                Category cat = (Category) listView.getAdapter().getItem(1);
                // -100 is only the first row of the top list, so reaching it means there is no
                // level to go up to.
                if (cat.getId() == -100) {
                    finish();
                } else {
                    // Set so the parent list animates in the same way as a top-row click.
                    isTopItemSelected = true;
                    if (cat.getId() != -1) {
                        loadingView.setVisibility(View.VISIBLE);
                        AllConnection.getInstance().getCategoryGet(cat.getId());
                        isAtTopLevel = false;
                    } else {
                        showAllCategories = true;
                        isAtTopLevel = true;
                        if (categories != null && categories.size() > 0) {
                            SwingBottomInAnimationAdapter wrapperAdapter = new SwingBottomInAnimationAdapter(new ArrayAdapter<Category>(this, R.layout.row_category, categories));
                            wrapperAdapter.setAbsListView(listView);
                            listView.setAdapter(wrapperAdapter);
                        } else {
                            AllConnection.getInstance().getFirstCategory();
                        }

                    }
                }
            } else {
                Category cat = (Category) listView.getAdapter().getItem(0);
                if (cat.getId() == -100) {
                    finish();
                } else {
                    isTopItemSelected = true;
                    if (cat.getId() != -1) {
                        loadingView.setVisibility(View.VISIBLE);
                        AllConnection.getInstance().getCategoryGet(cat.getId());
                        isAtTopLevel = false;
                    } else {
                        showAllCategories = true;
                        isAtTopLevel = true;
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_parent);
    }

    /**
     * Called by the subclass once the views are bound; it uses toolbar and listView without null
     * checks.
     */
    final void setupViews() {

        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("Хайлт");
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        TagView tagGroup = (TagView) getLayoutInflater().inflate(R.layout.tag_view, listView, false);
        if (searches != null && searches.size() > 0) {
            for (Search search : searches) {
                Tag tag;
                // A search with a relation id becomes a category tag; a text search becomes a tag
                // with id -1 holding its string.
                if (search.getRelation_id() != 0) {
                    tag = new Tag(search.getRelation_id(), search.getRelation_name());
                } else {
                    tag = new Tag(-1, search.getString());
                }
                tagGroup.addTag(tag);
            }
            tagGroup.setOnTagClickListener(new TagClickListener(this));
            listView.addHeaderView(tagGroup);


        }
        // A new list is filled from AppDataHolder, so inserting the -100 row does not change the
        // holder's list.
        categories = new ArrayList<>();
        if (AppDataHolder.getInstance().getCategories() != null) {
            categories.addAll(AppDataHolder.getInstance().getCategories());
        }
        if (categories != null && categories.size() > 0) {
            isAtTopLevel = true;
            Category category = new Category();
            category.setId(-100);
            category.setAlias("Бүх ангилал");
            categories.add(0, category);
            ArrayAdapter<Category> categoryArrayAdapter =
                    new ArrayAdapter<Category>(this, R.layout.row_category, categories);
            {
                listView.setAdapter(categoryArrayAdapter);
            }

        } else {
            loadingView.setVisibility(View.VISIBLE);
            // No cached categories: the loader stays visible until SearchCallback gets the
            // top-level list.
            connection.getFirstCategory(new SearchCallback(this));

        }

    }

    /**
     * Called when the fetched top-level list is shown: the user is at the top, and the full list
     * is on screen, so the next category result is listed rather than opened.
     */
    static void populateTopCategories(SearchParentActivity activity) {
        activity.isAtTopLevel = true;
        activity.showAllCategories = true;
    }

    public void onEvent(List<String> strings) {
        if (strings != null) {
            // Each batch replaces the last one, so no suggestion is offered twice.
            suggestionAdapter = AppUtils.showSuggestions(searchView, suggestionAdapter, strings);


            // The item listener is attached again with each batch of suggestions.
            searchView.setOnItemClickListener(new ParentItemClickListener(this));
        }
    }

    /**
     * Opens the search when the category has no children, or displayMode is 1, unless the full
     * list is showing. Otherwise it lists [parent or placeholder -1, category, children...]. For
     * example, parent P with children C1 and C2 gives [P, cat, C1, C2]; with the header, cat sits
     * at position 2.
     */
    public void onEvent(Category parent) {
        loadingView.setVisibility(View.GONE);
        if (parent != null) {
            if ((displayMode == 1 || parent.getRelations() == null || parent.getRelations().size() == 0) && !showAllCategories) {
                SearchParameters.getInstance().clearData();
                SearchParameters.getInstance().setCategory(parent);

                Intent searchIntent = new Intent(this, SearchActivity_.class);
                // Unlike a click, this does not finish(), so this screen stays beneath the search.
                startActivity(searchIntent);
            } else {
                List<Category> categories = new ArrayList<>();
                if (parent.parentRelation != null) {
                    categories.add(parent.parentRelation);
                } else {
                    Category rootCategory = new Category();
                    rootCategory.setId(-1);
                    rootCategory.setAlias("Бүх ангилал");
                    categories.add(rootCategory);
                }
                categories.add(parent);
                if (parent.getRelations() != null) {
                    categories.addAll(parent.getRelations());
                }

                ParentCategoryAdapter categoryArrayAdapter = new ParentCategoryAdapter(this, this, categories);
                if (isTopItemSelected) {
                    SwingBottomInAnimationAdapter wrapperAdapter = new SwingBottomInAnimationAdapter(categoryArrayAdapter);
                    wrapperAdapter.setAbsListView(listView);
                    listView.setAdapter(wrapperAdapter);

                } else {
                    AlphaInAnimationAdapter wrapperAdapter = new AlphaInAnimationAdapter(categoryArrayAdapter);
                    wrapperAdapter.setAbsListView(listView);
                    listView.setAdapter(wrapperAdapter);
                }
            }
            // Cleared after either branch, so only the first answer after the full list is shown
            // is forced to list.
            showAllCategories = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so events arriving while paused are not
        // delivered here.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

}
