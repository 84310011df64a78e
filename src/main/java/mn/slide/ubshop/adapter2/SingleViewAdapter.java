/*
 * Base RecyclerView adapter: the item count is the size of items, and each holder wraps one view
 * built by the subclass.
 */
package mn.slide.ubshop.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleViewAdapter <T, V extends View> extends RecyclerView.Adapter {
	
	protected List <T> items = new ArrayList<T>();
	protected View header = null;
	
    /**
     * Called once for each new holder, with the view type that RecyclerView asks for.
     */
    protected abstract V createView(int type);
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
    @Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SingleViewHolder<V>(createView(viewType));
	}


}
