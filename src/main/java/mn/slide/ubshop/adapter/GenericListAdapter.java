/*
 * Feeds a RecyclerView with a list of Store or ProductBranch items, and every row is a StoreCard
 * built by StoreCardInflatedView. setItems replaces the list and refreshes. Until it is called,
 * the count is 0, so no row is bound.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import mn.slide.ubshop.adapter2.SingleViewAdapter;
import mn.slide.ubshop.adapter2.SingleViewHolder;
import mn.slide.ubshop.model.ProductBranch;
import mn.slide.ubshop.model.Store;

public class GenericListAdapter<V> extends SingleViewAdapter {
    private List<V> items;
    Context context;

    public GenericListAdapter(Context context) {
        this.context = context;
    }

    private V getItem(int position) {
        return items.get(position);
    }

    public final void setItems(List<V> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    protected final View createView(int position) {
        return StoreCardInflatedView.create(context);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SingleViewHolder _holder = (SingleViewHolder) holder;
        // Any item that isn't a Store is cast to ProductBranch, and any other type throws
        // ClassCastException here.
        if(getItem(position) instanceof Store) {
            ((StoreCard) _holder.getContent()).bind((Store) getItem(position));
        } else {
            ProductBranch branch = (ProductBranch) getItem(position);
            // Forcing isMine false makes StoreCard load the cover image. Its clicks then show the
            // call/location menu instead of opening the shop.
            branch.getBranch().isMine = false;
            ((StoreCard) _holder.getContent()).bind(branch.getBranch());
        }
    }
}
