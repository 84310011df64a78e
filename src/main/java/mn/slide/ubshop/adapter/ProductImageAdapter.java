/*
 * Adapter over a list of ProductImageParam shown in rows from ProductImageRowView.create; addImage
 * and removeImage change the list and refresh, and each bound ProductImageView receives its image
 * together with this adapter.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.adapter2.SingleViewAdapter;
import mn.slide.ubshop.adapter2.SingleViewHolder;
import mn.slide.ubshop.model.ProductImageParam;

public class ProductImageAdapter extends SingleViewAdapter {
    private List<ProductImageParam> images = new ArrayList<>();

    Context context;

    public ProductImageAdapter(Context context) {
        this.context = context;
    }

    public List<ProductImageParam> getImages() {
        return images;
    }

    public void addImage(ProductImageParam param){
        if(images == null)
            images = new ArrayList<>();
        images.add(param);
        notifyDataSetChanged();
    }

    @Override
    protected View createView(int viewType) {
        return ProductImageRowView.create(context);
    }

    /**
     * Returns the live list, the same object as getImages, so later changes are visible to the
     * caller.
     */
    public List<ProductImageParam> getSelectedImages(){
        return images;
    }

    /**
     * List.remove drops only the first equal element; the refresh runs even when nothing was
     * removed.
     */
    public void removeImage(ProductImageParam param) {
        if(images != null)
            images.remove(param);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images != null?images.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleViewHolder viewHolder = (SingleViewHolder)holder;
        ProductImageView productImageView = (ProductImageView)viewHolder.getContent();
        ProductImageParam image = images.get(position);
        productImageView.bind(image, this);
    }
}
