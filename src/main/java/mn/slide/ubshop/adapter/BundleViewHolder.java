/*
 * RecyclerView holder that keeps its item view cast to BundleSectionView so the adapter can call
 * bind on it; any other view type fails the cast.
 */
package mn.slide.ubshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BundleViewHolder extends RecyclerView.ViewHolder {

    public BundleViewHolder(View view)
    {
        super(view);
        sectionView = (BundleSectionView) view;
    }

    BundleSectionView sectionView;
}
