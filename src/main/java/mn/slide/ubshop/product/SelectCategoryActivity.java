/*
 * Lets the user drill down a category tree and returns the chosen leaf category as the activity
 * result. The list starts with the root categories. Tapping a category replaces the list with that
 * category as row 0 followed by its relations, and tapping row 0 or pressing back goes up one
 * level. currentCategory, atRoot, categoryPath and showingAllCategories together record the
 * position and are shared by selectCategory and onBackPressed. Reaching a category without
 * relations sets RESULT_OK with that category and finishes.
 */
package mn.slide.ubshop.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.R;
import mn.slide.ubshop.addProduct.CategoryArrayAdapter;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.parent.BaseActivity;

public class SelectCategoryActivity extends BaseActivity {

    /**
     * These views are assigned by SelectCategoryActivity_ once the layout is set, and they stay
     * null until then.
     */
    ListView categoryList;

    TextView titleView;

    Toolbar toolbar;

    View hideView;

    /**
     * Category whose children are listed, or null while the root list is shown. Each category gets
     * its parent set to the previous currentCategory when it is entered, and going up follows that
     * link.
     */
    Category currentCategory;
    /**
     * Root list, shown while no category is entered; it is taken from AppDataHolder's cache when
     * the cache has entries.
     */
    List<Category> allCategories = new ArrayList<>();

    /**
     * Categories entered on the way down, used only to build the title. A step up removes the
     * category being left.
     */
    List<Category> categoryPath = new ArrayList<>();
    /**
     * True when the last step went up. It selects the swing-in animation instead of alpha-in and
     * keeps the category from being added to categoryPath a second time.
     */
    private boolean isBackNavigation = false;

    /**
     * True while row positions index the root list, not a category's own list.
     */
    private boolean atRoot = true;

    private StringBuilder pathBuilder = new StringBuilder();

    /**
     * While true, back leaves the activity; otherwise back goes up one level.
     */
    private boolean showingAllCategories = false;

    /**
     * Both branches set showingAllCategories, so back closes the screen until a category is
     * entered. Without cached categories, the overlay is shown and the list is requested through
     * connection, with SelectCategoryResponseCallback handling the reply.
     */
    final void loadCategories() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        setTitle("Ангилал сонгох");
        toolbar.setNavigationOnClickListener(new SelectCategoryCloseListener(this));
        if (AppDataHolder.getInstance().getCategories() != null && AppDataHolder.getInstance().getCategories().size() > 0) {
            showingAllCategories = true;
            allCategories = AppDataHolder.getInstance().getCategories();
            categoryList.setAdapter(new ArrayAdapter<Category>(SelectCategoryActivity.this, R.layout.row_category, allCategories));
        } else {
            showingAllCategories = true;
            hideView.setVisibility(View.VISIBLE);
            connection.getAllCategory(new SelectCategoryResponseCallback(this));
        }
    }

    /**
     * The meaning of position depends on the level. At root it indexes allCategories; deeper, row
     * 0 is currentCategory and rows 1 onward are its relations. Example: with root [A, B], tapping
     * 1 enters B, whose list is [B, b1, b2]; then tapping 0 returns to the root list and tapping 2
     * enters b2.
     */
    public final void selectCategory(int position) {

        if (!atRoot) {
            if (position == 0) {
                isBackNavigation = true;
                if (currentCategory != null) {
                    // Removing the category being left keeps the title in step: path [A, B] at B
                    // becomes [A] at A.
                    categoryPath.remove(currentCategory);
                    currentCategory = currentCategory.getParent();
                }
                // A null parent means the step went above a root category, so the root list is
                // shown below.
                if (currentCategory == null) {
                    atRoot = true;
                }
            } else {
                isBackNavigation = false;
                Category category = (Category) categoryList.getAdapter().getItem(position);
                // The parent link is made when the category is entered, and later steps up depend
                // on it.
                category.setParent(currentCategory);
                currentCategory = category;
            }
        } else {
            atRoot = false;
            Category category = (Category) categoryList.getAdapter().getItem(position);
            category.setParent(currentCategory);
            currentCategory = category;
        }

        if (currentCategory != null) {
            if (currentCategory.getRelations() != null && currentCategory.getRelations().size() > 0) {
                // currentCategory goes first, which is why position 0 means going up whenever the
                // list is not the root list.
                List<Category> tempCategories = new ArrayList<Category>();
                tempCategories.add(currentCategory);
                tempCategories.addAll(currentCategory.getRelations());
                CategoryArrayAdapter adapter = new CategoryArrayAdapter(this, tempCategories);
                if (isBackNavigation) {
                    com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter animationAdapter = new com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter(adapter);
                    animationAdapter.setAbsListView(categoryList);
                    categoryList.setAdapter(animationAdapter);
                } else {
                    // Only a forward step adds to the path, because a step up arrives at a
                    // category that is already in it.
                    categoryPath.add(currentCategory);
                    com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter alphaInAnimationAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(adapter);
                    alphaInAnimationAdapter.setAbsListView(categoryList);
                    categoryList.setAdapter(alphaInAnimationAdapter);
                }
            } else {
                // A leaf has been reached, so the parent links are walked up to the top-level
                // category, which is returned as parentCategory next to the leaf. For A > B > c,
                // category is c and parentCategory is A. A leaf tapped in the root list is its own
                // parentCategory.
                Category rootCategory = currentCategory;
                while (rootCategory.getParent() != null) {
                    rootCategory = rootCategory.getParent();
                }
                Intent returnIntent = new Intent();
                returnIntent.putExtra("category", currentCategory);
                returnIntent.putExtra("parentCategory", rootCategory);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
            showingAllCategories = false;
        } else {
            // The step went above the root, so the path is cleared, the root list is shown and the
            // title is reset. The path check below keeps that title, since the path is now empty.
            showingAllCategories = true;
            categoryPath.clear();
            ArrayAdapter<Category> adapter = new ArrayAdapter<Category>(SelectCategoryActivity.this, R.layout.row_category, allCategories);
            com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter animationAdapter = new com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter(adapter);
            animationAdapter.setAbsListView(categoryList);
            categoryList.setAdapter(animationAdapter);
            titleView.setText("Бүх ангилал");
        }

        // Each alias is followed by " > ", so path [A, B] gives the title "A > B > ".
        if (categoryPath != null && categoryPath.size() > 0) {
            pathBuilder.delete(0, pathBuilder.length());
            for (Category category : categoryPath) {
                pathBuilder.append(category.getAlias() + " > ");
            }
            titleView.setText(pathBuilder);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child started with request code 1000 that reports RESULT_OK also ends this screen,
        // passing currentCategory along with the child's "product" extra. data is read directly,
        // so such a child must return an intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("category", currentCategory);
                returnIntent.putExtra("product", (Parcelable) data.getParcelableExtra("product"));
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the root list, back uses the default behaviour, which finishes the activity.
        if(showingAllCategories) {
            super.onBackPressed();
        } else {
            // This is the same step up as position 0 in selectCategory. Trace: from path [A, B] at
            // B, back goes to A with path [A] and title "A > ". A second back shows the root list
            // and sets showingAllCategories, and a third back closes the screen.
            if (!atRoot) {
                isBackNavigation = true;
                if (currentCategory != null) {
                    categoryPath.remove(currentCategory);
                    currentCategory = currentCategory.getParent();
                }
                if (currentCategory == null) {
                    atRoot = true;
                }
            } else {
                // With atRoot still set, row 0 of the current list is entered as if it had been
                // tapped.
                atRoot = false;
                Category category = (Category) categoryList.getAdapter().getItem(0);
                category.setParent(currentCategory);
                currentCategory = category;
            }

            if (currentCategory != null) {
                if (currentCategory.getRelations() != null && currentCategory.getRelations().size() > 0) {
                    List<Category> tempCategories = new ArrayList<Category>();
                    tempCategories.add(currentCategory);
                    tempCategories.addAll(currentCategory.getRelations());
                    CategoryArrayAdapter adapter = new CategoryArrayAdapter(this, tempCategories);
                    if (isBackNavigation) {
                        com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter animationAdapter = new com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter(adapter);
                        animationAdapter.setAbsListView(categoryList);
                        categoryList.setAdapter(animationAdapter);
                    } else {
                        categoryPath.add(currentCategory);
                        com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter alphaInAnimationAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(adapter);
                        alphaInAnimationAdapter.setAbsListView(categoryList);
                        categoryList.setAdapter(alphaInAnimationAdapter);
                    }
                } else {
                    // Unlike selectCategory, a leaf reached here is returned with only the
                    // "category" extra.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("category", currentCategory);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                showingAllCategories = false;
            } else {
                categoryPath.clear();
                ArrayAdapter<Category> adapter = new ArrayAdapter<Category>(SelectCategoryActivity.this, R.layout.row_category, allCategories);
                com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter animationAdapter = new com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter(adapter);
                animationAdapter.setAbsListView(categoryList);
                categoryList.setAdapter(animationAdapter);
                titleView.setText("Бүх ангилал");
                showingAllCategories = true;
            }

            if (categoryPath != null && categoryPath.size() > 0) {
                pathBuilder.delete(0, pathBuilder.length());
                for (Category category : categoryPath) {
                    pathBuilder.append(category.getAlias() + " > ");
                }
                titleView.setText(pathBuilder);
            }
        }
    }

    /**
     * In SelectCategoryActivity_, setContentView is hooked, so the views are bound and
     * loadCategories runs during this call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
    }
}
