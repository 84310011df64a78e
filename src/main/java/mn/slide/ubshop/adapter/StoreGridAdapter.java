/*
 * Supplies an UltimateRecyclerView grid of stores, each shown as a StoreGridCard built by
 * StoreGridCardView. Binding writes the store, its image and its name straight into the card's
 * fields. It loads the logo for isMine stores and the cover otherwise. setStores replaces the list
 * and refreshes, while addStores appends to it.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.service.ServiceConstants;

public class StoreGridAdapter extends com.marshalchen.ultimaterecyclerview.UltimateViewAdapter {
    private List<Store> stores;
    Context context;

    public StoreGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both view-holder factories ignore their argument and build a new card.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        StoreGridCard card = StoreGridCardView.create(context);
        return new StoreCardViewHolder(card);
    }

    /**
     * Throws if called before any list is set or with an index outside the list.
     */
    public final Store getStore(int position) {
        return stores.get(position);
    }

    /**
     * Keeps the caller's list object itself, so a later addStores adds to that same list.
     */
    public final void setStores(List<Store> stores) {
        this.stores = stores;
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        StoreGridCard card = StoreGridCardView.create(context);
        return new StoreCardViewHolder(card);
    }

    /**
     * Creates a list when none is set. Unlike setStores, it does not call notifyDataSetChanged.
     */
    public final void addStores(List<Store> stores) {
        if (this.stores == null)
            this.stores = new ArrayList<>();
        this.stores.addAll(stores);
    }

    /**
     * Both counts treat a null list as 0 rows.
     */
    @Override
    public final int getAdapterItemCount() {
        return stores != null ? stores.size() : 0;
    }

    @Override
    public int getItemCount() {
        return stores != null ? stores.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StoreCardViewHolder _holder = (StoreCardViewHolder) holder;
        Store store = stores.get(position);
        StoreGridCard card = _holder.view;
        // Setting card.store here is what the card's click handler later reads for the store id.
        card.store = store;
        card.mainView.setBackgroundResource(R.drawable.selector_row_view);
        if (store.isMine) {
            Glide.with(card.context)
                    .load(ServiceConstants.serverUrl + store.getLogo())
                    .centerCrop()
                    .into(card.imageView);
        } else {
            Glide.with(card.context)
                    .load(ServiceConstants.serverUrl + store.getCover())
                    .centerCrop()
                    .into(card.imageView);
        }
        card.titleView.setText(store.getName());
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
