/*
 * Recycler adapter that shows each ProductGift as a product card. createView builds the card, and
 * onBindViewHolder takes the holder's content view and binds the gift's product into it. setGifts
 * replaces the list and refreshes it, and the count is 0 until a list is set.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import mn.slide.ubshop.adapter2.SingleViewAdapter;
import mn.slide.ubshop.adapter2.SingleViewHolder;
import mn.slide.ubshop.model.ProductGift;

public class GiftAdapter extends SingleViewAdapter {

    public GiftAdapter(Context context)
    {
        this.context = context;
    }

    public final void setGifts(List<ProductGift> gifts)
    {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    protected final View createView(int i)
    {
        // The view-type argument is ignored, so a new product card is built for every holder.
        return ProductCardViewInflater.create(context);
    }

    @Override
    public int getItemCount(){
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public int getItemViewType(int i){
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i){
        SingleViewHolder singleViewHolder = (SingleViewHolder)vh;
        ProductCardView productCardView = (ProductCardView)singleViewHolder.getContent();
        ProductGift productGift = gifts.get(i);
        // Binds the gift's product, not the ProductGift wrapper itself.
        productCardView.bind(productGift.getGift());
    }

    Context context;
    private List<ProductGift> gifts;
}
