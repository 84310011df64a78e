/*
 * Shows one product in one of two styles chosen by the is_top argument to bind: one sets a title
 * text, the product's Thtml rendered as HTML and a visible type icon; the other sets a different
 * title, the Hhtml text, hides the icon and applies the highlight color to the main view. Sold and
 * new badges are always hidden. Child view fields are assigned by SpecialProductViewInflater,
 * which must create the view before bind is called.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.service.ServiceConstants;

public class SpecialProductView extends RelativeLayout {
    Context context;

    ImageView productTypeIcon;

    TextView date;

    TextView title;

    TextView price;

    TextView category;

    TextView specialText;

    TextView titleTop;

    ImageView productImage;

    ImageView newBadge;

    ImageView soldBadge;

    RelativeLayout mainView;

    public SpecialProductView(Context context) {
        super(context);
        this.context = context;

        // AbsListView params that match the parent in both directions.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Html.fromHtml renders tags in the product's HTML text as styled text.
     */
    public void bind(Product product, boolean is_top) {
        if (is_top){
            titleTop.setText("Онцлох бараа болгох");
            specialText.setText(Html.fromHtml(product.getThtml()));
            productTypeIcon.setVisibility(VISIBLE);
        } else {
            titleTop.setText("Анхаарал татах загвартай болгох");
            specialText.setText(Html.fromHtml(product.getHhtml()));
            productTypeIcon.setVisibility(GONE);
            mainView.setBackgroundResource(R.color.highlightColor);
        }

        // Both badges are hidden whatever the product's state.
        soldBadge.setVisibility(GONE);
        newBadge.setVisibility(GONE);

        // Without an image path no load is started.
        if (product.getDump_image() != null && product.getDump_image().length() > 0) {
            Glide.with(context).load(ServiceConstants.serverUrl+product.getDump_image()).centerCrop().into(productImage);
        }

        price.setText(AppUtils.formatPrice(product));
        date.setText(AppUtils.formatDate(product.getCreated_at()));

        // With no category the label is left as it was.
        if (product.getCategory() != null) {
            category.setText(product.getCategory().getAlias());
        }

        title.setText(product.getTitle());
    }
}
