/*
 * RecyclerView adapter for an UltimateRecyclerView list that holds items of several types and
 * shows each one in a ProductRowView. onBindViewHolder chooses how to fill a row by the item's
 * runtime type: Product, ProductBundle and ProductGift go through ProductRowView.bind,
 * ProductRecent is filled field by field, and any other item is treated as ChangesToMe. The
 * finished flag, set once by setFinished, picks which of two request-count texts a ChangesToMe row
 * shows. Every change to the list calls notifyDataSetChanged, so the whole list is redrawn.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.ChangesToMe;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductBundle;
import mn.slide.ubshop.model.ProductGift;
import mn.slide.ubshop.model.ProductRecent;
import mn.slide.ubshop.service.ServiceConstants;

public class ProductListAdapter<V> extends com.marshalchen.ultimaterecyclerview.UltimateViewAdapter {
    /**
     * Used to create each row; the factory subclass sets it again to its root context.
     */
    Context context;

    /**
     * False until setFinished is called; no method sets it back to false.
     */
    boolean finished;

    /**
     * setItems stores the caller's list itself, not a copy, so later appends and removals change
     * that caller's list too.
     */
    private List<V> items = new ArrayList<>();

    /** Date text colors of a row that has not been bound yet, taken at the first bind. */
    private ColorStateList dateTextColors;

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each holder gets a newly inflated row; the parent is not used.
        return new ProductViewHolder<V>(ProductRowViewInflater.create(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The load-more footer that UltimateRecyclerView adds after the items has no item to show.
        if (position >= getAdapterItemCount()) return;
        // The cast holds because both holder-creating methods here make ProductViewHolder
        // instances.
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        V item = getItem(position);

        ProductRowView row = viewHolder.row;
        if (dateTextColors == null) {
            dateTextColors = row.date.getTextColors();
        }
        // Set on every bind because ChangesToMe rows turn the date green and holders are reused
        // across item types.
        row.date.setTextColor(dateTextColors);
        if (item instanceof Product) {
            Product product = (Product) item;
            viewHolder.row.bind(product);
        } else if (item instanceof ProductBundle) {
            // A bundle is shown as the product it wraps.
            Product product = ((ProductBundle)item).getProduct();
            viewHolder.row.bind(product);
        } else if (item instanceof ProductRecent) {
            // Recent items are set field by field here rather than through ProductRowView.bind.
            Product product = ((ProductRecent)item).getProduct();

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
                row.setBackgroundResource(R.color.highlightColor);
            } else {
                row.setBackgroundResource(R.drawable.selector_row_view);
            }

            // The image path is appended to the server URL. With no path, the image view is cleared.
            if (product.getDump_image() != null && product.getDump_image().length() > 0) {
                Glide.with(row.context).load(ServiceConstants.serverUrl+product.getDump_image()).centerCrop().into(row.productImage);
            } else {
                Glide.with(row.context).load((String) null).into(row.productImage);
            }

            row.price.setText(AppUtils.formatPrice(product));
            row.date.setText(AppUtils.formatDate(product.getCreated_at()));

            // Unlike ProductCardView, the category label is only emptied here, not hidden.
            if (product.getCategory() != null) {
                row.category.setText(product.getCategory().getAlias());
            } else {
                row.category.setText(null);
            }

            row.title.setText(product.getTitle());
            row.description.setText(product.getDescription());

        } else if (item instanceof ProductGift) {
            // A gift is shown as the product it wraps.
            Product product = ((ProductGift)item).getGift();
            viewHolder.row.bind(product);
        } else {
            // Any item that is not one of the four types above must be a ChangesToMe, or this cast
            // throws ClassCastException.
            ChangesToMe changes = (ChangesToMe) item;

            // Texts, badges and background are reset because the holder may last have shown a product.
            row.price.setText(null);
            row.category.setText(null);
            row.description.setText(null);
            row.topBadge.setVisibility(View.GONE);
            row.soldBadge.setVisibility(View.GONE);
            row.newBadge.setVisibility(View.GONE);
            row.setBackgroundResource(R.drawable.selector_row_view);

            // Same rule as for products: a null or empty path clears the image view.
            if (changes.getDump_image() != null && changes.getDump_image().length() > 0) {
                Glide.with(row.context).load(ServiceConstants.serverUrl+changes.getDump_image()).centerCrop().into(row.productImage);
            } else {
                Glide.with(row.context).load((String) null).into(row.productImage);
            }

            // Stays green only until the row is bound again, when the saved colors are restored.
            row.date.setTextColor(row.getResources().getColor(R.color.style_guide_green));

            // The count text differs for sent and received exchange requests
            if (finished) {
                row.date.setText(changes.getCount() + " солих хүсэлт илгээсэн байна");
            } else {
                row.date.setText(changes.getCount() + " солих хүсэлт ирсэн байна");
            }

            row.title.setText(changes.getTitle());

        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // The given view is not used; a new row is inflated instead.
        return new ProductViewHolder<>(ProductRowViewInflater.create(context));
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the items, not the load-more footer, which is why onBindViewHolder returns
        // early at positions from this count onward.
        return items.size();
    }

    /**
     * A null list, possible after setItems(null), is replaced with an empty one before appending.
     */
    public void appendItems(List<V> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * New items go before the existing ones in their given order; existing [C] with [A, B]
     * prepended gives [A, B, C].
     */
    public void prependItems(List<V> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public V getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<V> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<V> getItems() {
        return items;
    }

    /**
     * Removes the first item that equals v; if none matches the list is unchanged but is still
     * redrawn.
     */
    public void remove(V v) {
        items.remove(v);
        notifyDataSetChanged();
    }

    /**
     * Removal shifts later items down by one, so positions of items after it drop by one.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Rows already on screen keep their old text until they are bound again, since no redraw is
     * requested here.
     */
    public void setFinished() {
        this.finished = true;
    }

    // UltimateViewAdapter's sticky-header hooks: these lists have no section headers.
    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
