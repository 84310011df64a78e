/*
 * Holds one NewsRowView; the constructor cast throws ClassCastException for any other item view.
 */
package mn.slide.ubshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class NewsViewHolder extends RecyclerView.ViewHolder {
    NewsRowView row;

    public NewsViewHolder(View itemView) {
        super(itemView);
        row = (NewsRowView)itemView;
    }
}
