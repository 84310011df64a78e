/*
 * Shows a list of Product items in a RecyclerView. Each row is a ProductCardView built by
 * ProductCardViewInflater and filled in onBindViewHolder. setProducts swaps the list and
 * refreshes, and a null list counts as empty.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import mn.slide.ubshop.adapter2.SingleViewAdapter;
import mn.slide.ubshop.adapter2.SingleViewHolder;
import mn.slide.ubshop.model.Product;

public class ProductAdapter extends SingleViewAdapter {
    private List<Product> products;
    Context context;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public final void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    protected final View createView(int position) {
        return ProductCardViewInflater.create(context);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is not asked to index into it before
        // setProducts has supplied a list.
        return products != null ? products.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The product comes from the same list whose size getItemCount reports, so positions stay
        // within range.
        final SingleViewHolder _holder = (SingleViewHolder) holder;
        ((ProductCardView) _holder.getContent()).bind(products.get(position));
    }

}
