/*
 * Holder that keeps its item view typed as a ProductRowView; any other view throws
 * ClassCastException.
 */
package mn.slide.ubshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductViewHolder<V> extends RecyclerView.ViewHolder {

    ProductRowView row;

    public ProductViewHolder(View itemView) {
        super(itemView);
        this.row = (ProductRowView) itemView;
    }
}
