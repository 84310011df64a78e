/*
 * Product card for horizontal rows: wrap width, full height, no elevation, and a 5dp margin only
 * on the top and right edges. Its view fields start null and are set by InflatedProductRowCard;
 * ProductBundleAdapter writes product data into them.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mn.slide.ubshop.AppUtils;

public class ProductRowCard extends CardView {

    /**
     * Used by ProductBundleAdapter as the Glide context for this row's image.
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

    public ProductRowCard(Context context) {
        super(context);
        this.context = context;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int weight = AppUtils.dpToPx(context, 5);
        params.setMargins(0, weight, weight, 0);
        this.setLayoutParams(params);
        this.setCardElevation(0);
    }
}
