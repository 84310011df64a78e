/*
 * Holder that keeps its item view under its own generic type, so binding code gets V without a
 * cast.
 */
package mn.slide.ubshop.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SingleViewHolder <V extends View> extends RecyclerView.ViewHolder {
	
	private V content;
	
	public SingleViewHolder(V view) {
		super(view);
		
		this.content = view;
	}
	
	public final V getContent() {
		return content;
	}

}
