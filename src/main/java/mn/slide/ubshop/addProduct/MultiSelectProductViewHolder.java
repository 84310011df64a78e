/*
 * Shows one product row in the multi-select list and toggles that product's selection on tap or
 * long press. Selection is stored in the Product itself through setIsSolved and isSolved. Because
 * of that, bind can redraw a recycled row correctly from the product alone. A selected row gets a
 * blue background and a ticked checkbox, and an unselected row gets a white background and an
 * empty checkbox. bind must run before any click, because the click handlers read the product it
 * stores.
 */
package mn.slide.ubshop.addProduct;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.service.ServiceConstants;
import mn.slide.ubshop.AppUtils;

public final class MultiSelectProductViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    View rowView;

    ImageView productImage;

    ImageView productTypeIcon;

    TextView titleText;

    TextView priceText;

    TextView categoryText;

    TextView dateText;

    CheckBox checkBox;

    final MultiSelectProductActivity activity;

    /**
     * The child views are looked up once here and reused for every product this holder later
     * binds.
     */
    public MultiSelectProductViewHolder(MultiSelectProductActivity activity, View itemView) {
        super(itemView);

        this.activity = activity;

        rowView = itemView;

        productImage = (ImageView) this.rowView.findViewById(R.id.productImageView);
        productTypeIcon = (ImageView) this.rowView.findViewById(R.id.productType);
        titleText = (TextView) this.rowView.findViewById(R.id.titleTextView);
        priceText = (TextView) this.rowView.findViewById(R.id.priceTextView);
        categoryText = (TextView) this.rowView.findViewById(R.id.categoryTextView);
        dateText = (TextView) this.rowView.findViewById(R.id.dateTextView);
        checkBox = (CheckBox) this.rowView.findViewById(R.id.checkBox);

        rowView.setOnClickListener(this);
        // Long press is enabled explicitly so onLongClick receives events on the row.
        rowView.setLongClickable(true);
        rowView.setOnLongClickListener(this);
    }

    /**
     * Set by bind. The click handlers toggle this object, so the change is visible to the
     * activity's list.
     */
    private Product product;

    public void bind(Product product) {
        this.product = product;

        // Top products get the badge icon. Others hide it so a recycled row does not keep a stale
        // badge.
        if (product.is_top()) {
            this.productTypeIcon.setVisibility(View.VISIBLE);
            this.productTypeIcon.setImageResource(R.drawable.ontsloh);
        } else {
            this.productTypeIcon.setVisibility(View.GONE);
        }

        if (product.getDump_image() != null && product.getDump_image().length() > 0) {
            // dump_image is a server-relative path, joined to ServiceConstants.serverUrl before
            // loading.
            Glide.with(this.activity).load(ServiceConstants.serverUrl + product.getDump_image()).into(this.productImage);
        } else {
            // Loading a null model clears the view, so a recycled row does not show the previous
            // product's picture.
            Glide.with(this.activity).load((String) null).into(this.productImage);
        }

        this.priceText.setText(AppUtils.formatPrice(product));

        this.dateText.setText(AppUtils.formatDate(product.getCreated_at()));

        if (product.getCategory() != null) {
            this.categoryText.setText(product.getCategory().getAlias());
        } else {
            // Blank text rather than leaving the last row's category.
            this.categoryText.setText("");
        }

        this.checkBox.setChecked(product.isSolved());

        this.titleText.setText(product.getTitle());

        // Applies the selection colors from the stored flag, so rebinding matches what the last
        // click set.
        if (product.isSolved()) {
            this.rowView.setBackgroundResource(R.color.style_guide_android_blue_pressed);
            this.checkBox.setChecked(true);
        } else {
            this.rowView.setBackgroundResource(R.color.white);
            this.checkBox.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Flips the flag first, then repaints from the new value.
        product.setIsSolved(!product.isSolved());

        if(product.isSolved()) {
            this.rowView.setBackgroundResource(R.color.style_guide_android_blue_pressed);
            this.checkBox.setChecked(true);
        } else {
            this.rowView.setBackgroundResource(R.color.white);
            this.checkBox.setChecked(false);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        product.setIsSolved(!product.isSolved());

        if(product.isSolved()) {
            this.rowView.setBackgroundResource(R.color.style_guide_android_blue_pressed);
            this.checkBox.setChecked(true);
        } else {
            this.rowView.setBackgroundResource(R.color.white);
            this.checkBox.setChecked(false);
        }

        // Returning true consumes the long press, so a single gesture does not also fire onClick
        // and toggle twice.
        return true;
    }

}
