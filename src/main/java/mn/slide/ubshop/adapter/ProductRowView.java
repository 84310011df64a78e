/*
 * A list row that shows one product: top, sold and new badges, a highlight or selector background,
 * an image, description, price, date, category and title. Its child view fields start null and are
 * assigned by ProductRowViewInflater after it inflates the layout, so bind, and the field-by-field
 * filling in ProductListAdapter, only work on rows made through that class. The constructor sets
 * full-width, wrap-content layout params with 5 dp margins on every side.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.service.ServiceConstants;

public class ProductRowView extends RelativeLayout {
    /**
     * Used for Glide image loads; ProductListAdapter also reads it directly.
     */
    Context context;

    ImageView topBadge;

    TextView date;

    TextView title;

    TextView description;

    TextView price;

    TextView category;

    ImageView productImage;

    ImageView newBadge;

    LinearLayout soldBadge;


    public ProductRowView(Context context) {
        super(context);
        this.context = context;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int dp5 = AppUtils.dpToPx(context, 5);
        layoutParams.setMargins(dp5, dp5, dp5, dp5);

        setLayoutParams(layoutParams);
    }

    /**
     * Each element is set in both branches, so a reused row shows nothing left over from the
     * product it showed before.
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

        // getCondition must not be null; the match ignores case.
        if (product.getCondition().equalsIgnoreCase("new")) {
            newBadge.setVisibility(VISIBLE);
        } else {
            newBadge.setVisibility(GONE);
        }

        // Rows that are not highlighted get the selector drawable back, replacing any highlight
        // color from an earlier bind.
        if(product.is_highlight()) {
            setBackgroundResource(R.color.highlightColor);
        } else {
            setBackgroundResource(R.drawable.selector_row_view);
        }

        // Without an image path, any pending load is replaced and the image view is cleared.
        if (product.getDump_image() != null && product.getDump_image().length() > 0) {
            Glide.with(context).load(ServiceConstants.serverUrl+product.getDump_image()).centerCrop().into(productImage);
        } else {
            Glide.with(context).load((String) null).into(productImage);
        }

        description.setText(product.getDescription());
        price.setText(AppUtils.formatPrice(product));
        date.setText(AppUtils.formatDate(product.getCreated_at()));

        // A missing category empties the label but keeps it visible.
        if (product.getCategory() != null) {
            category.setText(product.getCategory().getAlias());
        } else {
            category.setText(null);
        }

        title.setText(product.getTitle());
    }
}
