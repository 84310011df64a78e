/*
 * A SingleViewAdapter that shows recent products as ProductCardView cards. setProducts replaces
 * the list and redraws; createView inflates a card, and onBindViewHolder fills the card's badges,
 * highlight, image, price, date, category and title from the product inside each ProductRecent. A
 * tap on a card opens the product detail screen for a result. Until setProducts is called the list
 * is empty.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter2.SingleViewHolder;
import mn.slide.ubshop.adapter2.SingleViewAdapter;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductRecent;
import mn.slide.ubshop.service.ServiceConstants;
import com.bumptech.glide.Glide;

public class RecentProductAdapter extends SingleViewAdapter {
    Context context;

    /**
     * Null until setProducts is called, and stored as given without copying.
     */
    private List<ProductRecent> products;

    public RecentProductAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<ProductRecent> products) {
        this.products = products;

        notifyDataSetChanged();
    }

    @Override
    protected View createView(int viewType) {
        // The view type is ignored, so every row is a card.
        return ProductCardViewInflater.create(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows before setProducts.
        return (products != null) ? products.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getContent gives back the card made in createView.
        ProductCardView row = (ProductCardView) ((SingleViewHolder) viewHolder).getContent();

        Product product = products.get(position).getProduct();

        if (product.is_top()) {
            row.topBadge.setVisibility(View.VISIBLE);
        } else {
            row.topBadge.setVisibility(View.GONE);
        }

        if (product.isSold()) {
            row.soldBadge.setVisibility(View.VISIBLE);
        } else {
            row.soldBadge.setVisibility(View.GONE);
        }

        // getCondition must not be null; the check ignores case.
        if (product.getCondition().equalsIgnoreCase("new")) {
            row.newBadge.setVisibility(View.VISIBLE);
        } else {
            row.newBadge.setVisibility(View.GONE);
        }

        if (product.is_highlight()) {
            row.highlight.setBackgroundResource(R.color.highlightColor);
        } else {
            // Transparent when not highlighted, so a reused card does not keep the highlight
            // color.
            row.highlight.setBackgroundResource(android.R.color.transparent);
        }

        // A null or empty image path clears the image view.
        if (product.getDump_image() != null && product.getDump_image().length() > 0) {
            Glide.with(row.context).load(ServiceConstants.serverUrl+product.getDump_image()).centerCrop().into(row.productImage);
        } else {
            Glide.with(row.context).load((String) null).into(row.productImage);
        }

        row.price.setText(AppUtils.formatPrice(product));
        row.date.setText(AppUtils.formatDate(product.getCreated_at()));

        // The category text is emptied but the label stays visible; no category tap listener is
        // set here.
        if (product.getCategory() != null) {
            row.category.setText(product.getCategory().getAlias());
        } else {
            row.category.setText(null);
        }

        row.title.setText(product.getTitle());

        // Replaced on each bind so a tap opens the product now shown in this card.
        row.container.setOnClickListener(new ProductDetailForResultListener(row, product));
    }
}
