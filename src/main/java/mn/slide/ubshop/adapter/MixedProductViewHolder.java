/*
 * Holds one GridProductCard row; the constructor casts itemView, so any other view throws
 * ClassCastException.
 */
package mn.slide.ubshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MixedProductViewHolder<V> extends RecyclerView.ViewHolder {
    GridProductCard row;

    public MixedProductViewHolder(View itemView) {
        super(itemView);
        row = (GridProductCard) itemView;
    }
}
