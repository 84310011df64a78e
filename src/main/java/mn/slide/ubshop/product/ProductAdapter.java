/*
 * Feeds a RecyclerView from one list whose index 0 is the main product, followed by its related
 * products. prependProduct builds that list and refreshes the view. Position 0 becomes a detail
 * header, bound with the activity and share dialog stored by attachHost; every other position
 * becomes a product row. Header binding passes whatever attachHost last stored, so attachHost
 * belongs before the header is bound.
 */
package mn.slide.ubshop.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.adapter.ProductRowView;
import mn.slide.ubshop.adapter.ProductRowViewInflater;
import mn.slide.ubshop.adapter2.SingleViewAdapter;
import mn.slide.ubshop.adapter2.SingleViewHolder;
import mn.slide.ubshop.model.Product;

public class ProductAdapter extends SingleViewAdapter {

    /**
     * Defaults to true so position 0 renders as the header; no method here changes this flag or
     * hasFooter.
     */
    private boolean hasHeader = true;

    private boolean hasFooter = false;

    private List<Product> relatedProducts;

    Context context;
    private ProductDetailActivity detailActivity;
    private ShareDialog shareDialog;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public final Product getItem(int position) {
        return relatedProducts.get(position);
    }

    // Shows the product first, followed by its related products.
    public final void prependProduct(Product product) {
        // If the product has no related list, a new empty one is used, so the list holds only the
        // product and the item count is 1.
        relatedProducts = product.getRelateds();
        if (relatedProducts == null) {
            relatedProducts = new ArrayList<>();
        }
        relatedProducts.add(0, product);
        notifyDataSetChanged();
    }

    public final void attachHost(ProductDetailActivity detailActivity, ShareDialog shareDialog) {
        this.detailActivity = detailActivity;
        this.shareDialog = shareDialog;
    }

    /**
     * Type 0 gives the header; types 1 and 2 both inflate the same row view.
     */
    @Override protected final View createView(int viewType) {
        if (viewType == 0) {
            return ProductDetailHeader.create(context);
        } else if (viewType == 2) {
            return ProductRowViewInflater.create(context);
        }
        return ProductRowViewInflater.create(context);
    }

    /**
     * The header is the product already at index 0 of the list, so it needs no extra slot; only
     * the footer adds one. Example: 3 related products plus the product make a size of 4, giving 4
     * items, or 5 with a footer. A null list gives 0.
     */
    @Override public int getItemCount() {
        int totalCount = 0;
        if (relatedProducts != null && hasHeader && hasFooter) {
            totalCount = relatedProducts.size() + 1;
        } else if (relatedProducts != null && hasHeader && !hasFooter) {
            totalCount = relatedProducts.size();
        } else if (relatedProducts != null && !hasHeader && hasFooter) {
            totalCount = relatedProducts.size();
        } else if (relatedProducts != null && !hasHeader && !hasFooter) {
            totalCount = relatedProducts.size();
        }
        return totalCount;
    }

    // 0: header, 2: footer, 1: regular row
    @Override public int getItemViewType(int position) {
        boolean header = position == 0 && hasHeader;
        if (header) return 0;

        // The footer is the last position; with 5 items and hasFooter set, position 4 returns type
        // 2.
        boolean footer = (position + 1) == getItemCount() && hasFooter;
        if (footer) return 2;
        else return 1;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleViewHolder viewHolder = (SingleViewHolder) holder;
        final Product product = getItem(position);
        // The view type is judged from the inflated view's class, so position 0 binds the main
        // product into the header.
        if (viewHolder.getContent() instanceof ProductDetailHeader) {
            ((ProductDetailHeader) viewHolder.getContent()).bindProduct(product, detailActivity, shareDialog);
        } else {
            ((ProductRowView) viewHolder.getContent()).bind(product);
        }
    }
}
