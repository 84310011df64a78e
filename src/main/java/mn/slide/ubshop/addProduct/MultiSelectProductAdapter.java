package mn.slide.ubshop.addProduct;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.s;

import mn.slide.ubshop.R;

/**
 * Reads activity.products on every call, so changes to that list appear after the adapter is
 * notified.
 */
final class MultiSelectProductAdapter
        extends s {
    final MultiSelectProductActivity activity;

    MultiSelectProductAdapter(MultiSelectProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_list_multi_product, viewGroup, false);

        return new MultiSelectProductViewHolder(activity, v);

    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_list_multi_product, viewGroup, false);

        return new MultiSelectProductViewHolder(activity, v);
    }

    @Override
    public RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public int c() {
        // A null product list counts as empty, giving zero rows.
        return activity.products == null ? 0 : activity.products.size();
    }


    @Override
    public int getItemCount() {
        return activity.products == null ? 0 : activity.products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder this adapter creates is a MultiSelectProductViewHolder, so the cast holds.
        MultiSelectProductViewHolder holder = (MultiSelectProductViewHolder)viewHolder;
        holder.bind(activity.products.get(i));
    }
}
