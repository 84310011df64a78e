/*
 * Holds a StoreGridCard for StoreGridAdapter; an item view of any other type fails the cast with
 * ClassCastException.
 */
package mn.slide.ubshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class StoreCardViewHolder extends RecyclerView.ViewHolder {
    StoreGridCard view;

    public StoreCardViewHolder(View itemView) {
        super(itemView);
        view = (StoreGridCard) itemView;
    }
}
