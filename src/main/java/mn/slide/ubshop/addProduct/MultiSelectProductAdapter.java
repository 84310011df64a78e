/*
 * Feeds a RecyclerView with the products held in activity.products, one checkable row per product.
 * Each row is a MultiSelectProductViewHolder inflated from row_list_multi_product and bound by
 * position. The adapter keeps no list of its own, so after the activity changes products it must
 * notify the adapter. Headers are switched off.
 */
package mn.slide.ubshop.addProduct;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import mn.slide.ubshop.R;

final class MultiSelectProductAdapter
        extends UltimateViewAdapter {
    final MultiSelectProductActivity activity;

    MultiSelectProductAdapter(MultiSelectProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_list_multi_product, viewGroup, false);

        return new MultiSelectProductViewHolder(activity, v);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_list_multi_product, viewGroup, false);

        return new MultiSelectProductViewHolder(activity, v);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return null;
    }

    @Override
    public int getAdapterItemCount() {
        // A null product list counts as empty, so the list can be drawn before data arrives.
        return activity.products == null ? 0 : activity.products.size();
    }


    @Override
    public int getItemCount() {
        // Returns the same count as getAdapterItemCount, so the RecyclerView and the library agree
        // on size.
        return activity.products == null ? 0 : activity.products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because both onCreateViewHolder overloads only return
        // MultiSelectProductViewHolder.
        MultiSelectProductViewHolder holder = (MultiSelectProductViewHolder)viewHolder;
        holder.bind(activity.products.get(i));
    }

    // No sticky headers on this list.
    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    /**
     * Returns no header holder, matching generateHeaderId's -1 for every position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }
}
