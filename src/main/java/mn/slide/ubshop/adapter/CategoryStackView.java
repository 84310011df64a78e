/*
 * Shows one stack as a vertical block whose product row folds and unfolds. Both toggles flip the
 * stack's expanded flag and mirror it into the category. When a category-type stack is expanded,
 * they either reuse the category's products or request up to five from the server, showing
 * loadingView until a callback hides it. Finally they switch the label, arrow icon and product
 * list between visible and gone. The listeners and callbacks in this package read its
 * package-private fields.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;
import mn.slide.ubshop.model.SearchParam;
import mn.slide.ubshop.model.Stack;

public class CategoryStackView extends LinearLayout {
    protected final static UbShopConnection client = ServiceClient.getInstance().getClient(UbShopConnection.class);

    /**
     * Must be set before either toggle runs, along with expandedLabel, arrowIcon, productList,
     * loadingView and productAdapter, since the toggles use them without null checks.
     */
    public Stack stack;
    Context context;
    TextView titleView;
    RelativeLayout headerLayout;
    ImageView arrowIcon;
    RecentProductAdapter itemAdapter;
    NewsAdapter itemHelper;
    TextView expandedLabel;
    LinearLayout loadingView;
    RecyclerView productList;
    ProductAdapter productAdapter;
    GenericListAdapter rowAdapter;

    public CategoryStackView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.backgroundColor);
    }

    /**
     * Example: a collapsed category stack with no products becomes expanded and its category gets
     * folded=false. The loading view appears and a search goes out with limit 5 and the category
     * id. A later expand finds the products already on the category and hands them straight to
     * productAdapter.
     */
    final void toggleExpandAndLoad() {
        stack.setIsExpand(!stack.isExpand());
        if (stack.getCategory() != null) {
            stack.getCategory().setFolded(!stack.isExpand());
            // Products of a category are fetched only once, on the first expand
            if (stack.isExpand() && stack.getType().equalsIgnoreCase("category")) {
                // An empty list counts the same as null, so a category left with zero products is
                // requested again on every expand.
                if ((stack.getCategory().getProducts() == null) || (stack.getCategory().getProducts().size() <= 0)) {
                    loadingView.setVisibility(View.VISIBLE);
                    SearchParam parameters = new SearchParam();
                    parameters.limit = 5;
                    parameters.relation_id = stack.getCategory().getId();
                    client.searchProduct(parameters, new CategoryCallback(this));
                } else {
                    productAdapter.setProducts(stack.getCategory().getProducts());
                }
            }
        }
        // The visible state follows the new flag whether or not a category is attached.
        if (stack.isExpand()) {
            expandedLabel.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.ic_expand_more_black_36dp);
            productList.setVisibility(View.VISIBLE);
        } else {
            expandedLabel.setVisibility(View.GONE);
            arrowIcon.setImageResource(R.drawable.ic_chevron_right_black_36dp);
            productList.setVisibility(View.GONE);
        }
    }


    /**
     * The arrow's toggle; like toggleExpandAndLoad, the folded flag is the opposite of expanded.
     */
    final void toggleExpand() {
        // The steps match toggleExpandAndLoad, but the reply goes to SearchResultCallback, which
        // stores the list on the category and fills productAdapter.
        stack.setIsExpand(!stack.isExpand());

        if (stack.getCategory() != null) {
            stack.getCategory().setFolded(!stack.isExpand());

            // This if has no braces, so the inner if/else is its whole body.
            if (stack.isExpand() && stack.getType().equalsIgnoreCase("category"))
                if ((stack.getCategory().getProducts() == null) || (stack.getCategory().getProducts().size() <= 0)) {
                    loadingView.setVisibility(View.VISIBLE);
                    SearchParam parameters = new SearchParam();
                    parameters.limit = 5;
                    parameters.relation_id = stack.getCategory().getId();
                    client.searchProduct(parameters, new SearchResultCallback(this));
                } else {
                    productAdapter.setProducts(stack.getCategory().getProducts());
                }
        }

        if (stack.isExpand()) {
            expandedLabel.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.ic_expand_more_black_36dp);
            productList.setVisibility(View.VISIBLE);
        } else {
            expandedLabel.setVisibility(View.GONE);
            arrowIcon.setImageResource(R.drawable.ic_chevron_right_black_36dp);
            productList.setVisibility(View.GONE);
        }
    }
}
