/*
 * Product card for grid lists: the constructor sets a full-width, wrap-height layout with 5dp
 * margins and no shadow, and bindProduct copies one Product into its views. The view fields start
 * null and are filled by InflatedGridProductCard.onViewChanged, so bindProduct works only on cards
 * made through InflatedGridProductCard.newInstance. MixedProductAdapter calls bindProduct for
 * plain products, bundles and gifts.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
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

public class GridProductCard extends CardView {

    /**
     * Used as the Glide request context for this card's image loads.
     */
    Context context;

    ImageView newView;

    ImageView typeView;

    TextView priceView;

    TextView dateView;

    LinearLayout mainLayout;

    LinearLayout soldLayout;

    LinearLayout highlightLayout;

    TextView categoryView;

    TextView titleView;

    ImageView imageView;

    public GridProductCard(Context context) {
        super(context);
        this.context = context;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int weight = AppUtils.dpToPx(context, 5);
        params.setMargins(weight, weight, weight, weight);
        this.setLayoutParams(params);
        this.setCardElevation(0);
    }

    /**
     * Precondition: product and its condition must be non-null, since getCondition is compared
     * without a null check.
     */
    public void bindProduct(Product product) {

        // Each flag is written in both directions because a recycled card still shows the state of
        // the product it held before.
        if(product.is_top()){
            typeView.setVisibility(View.VISIBLE);
        }else{
            typeView.setVisibility(View.GONE);
        }

        if(product.isSold()){
            soldLayout.setVisibility(View.VISIBLE);
        }else{
            soldLayout.setVisibility(View.GONE);
        }

        // Case is ignored, so a condition of "NEW" or "New" also shows the badge.
        if(product.getCondition().equalsIgnoreCase("new")){
            newView.setVisibility(View.VISIBLE);
        }else{
            newView.setVisibility(View.GONE);
        }

        if(product.is_highlight()){
            highlightLayout.setBackgroundResource(R.color.highlightColor);
        }else{
            highlightLayout.setBackgroundResource(android.R.color.transparent);
        }

        // The image path is appended to serverUrl; a null or empty path cancels any pending load
        // and clears the view.
        if(product.getDump_image() != null && product.getDump_image().length() > 0)
            Glide.with(context).load(ServiceConstants.serverUrl+product.getDump_image()).centerCrop().into(imageView);
        else
            Glide.with(context).load((String) null).into(imageView);

        priceView.setText(AppUtils.formatPrice(product));
        dateView.setText(AppUtils.formatDate(product.getCreated_at()));
        // A null category clears the text.
        if(product.getCategory() != null)
            categoryView.setText(product.getCategory().getAlias());
        else
            categoryView.setText("");
        titleView.setText(product.getTitle());
    }
}
