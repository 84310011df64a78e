/*
 * Shows one product as a card with top, sold and new badges, a highlight background, an image,
 * price, date, category and title, and routes taps to the product detail screen or a category
 * search. The child view fields start null and are assigned by ProductCardViewInflater after it
 * inflates the layout, so bind works only on cards created through that class. The constructor
 * gives the card 5 dp margins on every side and no elevation.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.service.ServiceConstants;

public class ProductCardView extends CardView {

    LinearLayout highlight;

    ImageView topBadge;

    TextView date;

    TextView title;

    TextView price;

    TextView category;

    ImageView productImage;

    ImageView newBadge;

    LinearLayout soldBadge;

    LinearLayout container;

    /**
     * Used for Glide loads and by both click listeners, which cast it to Activity to start
     * screens, so it must be an Activity context.
     */
    Context context;

    public ProductCardView(Context context) {
        super(context);

        this.context = context;

        // FrameLayout params with wrap-content size; the margins below add 5 dp on all four sides.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int dp5 = AppUtils.dpToPx(context, 5);
        layoutParams.setMargins(dp5, dp5, dp5, dp5);

        setLayoutParams(layoutParams);
        setCardElevation(0.0f);
    }

    /**
     * Every badge, background and text is set in both branches, so a card bound again to another
     * product keeps nothing from the earlier one.
     */
    public void bind(Product product) {
        if (product.is_top()) {
            topBadge.setVisibility(VISIBLE);
        } else {
            topBadge.setVisibility(GONE);
        }

        if (product.isSold()) {
            soldBadge.setVisibility(VISIBLE);
        } else {
            soldBadge.setVisibility(GONE);
        }

        // getCondition must not return null; the match ignores case, so "NEW" and "new" both show
        // the badge.
        if (product.getCondition().equalsIgnoreCase("new")) {
            newBadge.setVisibility(VISIBLE);
        } else {
            newBadge.setVisibility(GONE);
        }

        if(product.is_highlight()) {
            highlight.setBackgroundResource(R.color.highlightColor);
        } else {
            highlight.setBackgroundResource(android.R.color.transparent);
        }

        // A null or empty image path loads null, which clears the image view so a previous
        // product's picture does not remain.
        if (product.getDump_image() != null && product.getDump_image().length() > 0) {
            Glide.with(context).load(ServiceConstants.serverUrl+product.getDump_image()).centerCrop().into(productImage);
        } else {
            Glide.with(context).load((String) null).into(productImage);
        }

        price.setText(AppUtils.formatPrice(product));
        date.setText(AppUtils.formatDate(product.getCreated_at()));

        // With no category the label is hidden; otherwise it shows the category alias.
        if (product.getCategory() != null) {
            category.setVisibility(VISIBLE);
            category.setText(product.getCategory().getAlias());
        } else {
            category.setVisibility(GONE);
        }

        title.setText(product.getTitle());

        // New listeners are made on every bind, so a tap always acts on the product of the most
        // recent bind.
        container.setOnClickListener(new ProductDetailClickListener(this, product));
        category.setOnClickListener(new ProductCategorySearchListener(this, product));
    }
}
