/*
 * Feeds an UltimateRecyclerView with one BundleSectionView per BundleData, each showing a bundle's
 * price and products. setBundles swaps in a new list and refreshes, while addBundles appends.
 * onBindViewHolder passes the bundle at a position to the section's bind method. Item counts read
 * 0 while no list is set, and section headers are not used.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.model.BundleData;

public class BundleAdapter extends
        com.marshalchen.ultimaterecyclerview.UltimateViewAdapter {

    public BundleAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        // onCreateViewHolder and getViewHolder both return a holder around a new section view.
        BundleSectionView bundlesectionview = AnnotatedBundleSectionView.create(context);
        return new BundleViewHolder(bundlesectionview);
    }

    public final void removeItem(int position){
        // A null or empty list skips the removal but still triggers a refresh; a position outside
        // a non-empty list makes List.remove throw.
        if(bundles != null && bundles.size() > 0){
            bundles.remove(position);
        }
        notifyDataSetChanged();
    }

    public final void setBundles(List<BundleData> bundles)
    {
        this.bundles = bundles;
        notifyDataSetChanged();
    }


    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view)
    {
        BundleSectionView bundlesectionview = AnnotatedBundleSectionView.create(context);
        return new BundleViewHolder(bundlesectionview);
    }

    public final BundleData getItem(int position)
    {
        return bundles.get(position);
    }

    /**
     * Unlike setBundles this does not call notifyDataSetChanged, so appended items show up only
     * when the adapter is next notified.
     */
    public final void addBundles(List<BundleData> list){
        if(bundles == null)
            bundles = new ArrayList<>();
        // Appends into the same list object that setBundles stored, so that list has to accept
        // addAll.
        bundles.addAll(list);
    }


    @Override
    public final int getAdapterItemCount()
    {
        int i;
        if(bundles != null)
            i = bundles.size();
        else
            i = 0;
        return i;
    }

    @Override
    public int getItemCount(){
        // Gives the same count as getAdapterItemCount().
        return bundles != null ? bundles.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        BundleViewHolder bundleViewHolder = (BundleViewHolder)holder;
        BundleData bundleData = bundles.get(position);
        bundleViewHolder.sectionView.bind(bundleData);
    }

    List<BundleData> bundles;
    Context context;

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
