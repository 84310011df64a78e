/*
 * RecyclerView adapter that shows stores as BranchRowView rows. setStores replaces the list and
 * redraws everything, and each bind fills the labelled text fields and the cover image.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;

import mn.slide.ubshop.adapter2.SingleViewAdapter;
import mn.slide.ubshop.adapter2.SingleViewHolder;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.service.ServiceConstants;

public class StoreAdapter extends SingleViewAdapter {

    Context context;
    private List<Store> stores;

    public StoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Has no bounds or null check, so it is valid only for 0 to getItemCount() - 1 after
     * setStores.
     */
    public final Store getStore(int location){
        return stores.get(location);
    }

    public final void setStores(List<Store> arrayList){
        this.stores = arrayList;
        notifyDataSetChanged();
    }

    @Override
    protected final View createView(int viewType) {
        return BranchRowView.create(context);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return stores != null ? stores.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SingleViewHolder singleViewHolder = (SingleViewHolder) holder;
        BaseRowLayout item = (BaseRowLayout)singleViewHolder.getContent();

        Store store = getStore(position);

        // String concatenation turns a null field into the text "null" after its label.
        item.phoneNumberView.setText("Утас: "+store.getTel());
        item.addressView.setText("Хаяг: "+store.getAddress());
        item.userNameView.setText("Нэр: "+store.getName());
        // A missing city clears the text explicitly, because recycled rows may still show a
        // previous store's location.
        if(store.getCity()!=null)
            item.insertProductView.setText("Байршил: "+store.getCity().getName());
        else
            item.insertProductView.setText("");

        // A non-empty cover path is appended to the server URL; otherwise the image is cleared.
        if(store.getCover()!=null && store.getCover().length()>0)
            Glide.with(item.context).load(ServiceConstants.serverUrl+store.getCover()).into(item.profileImage);
        else
            Glide.with(item.context).load((String) null).into(item.profileImage);

    }
}
