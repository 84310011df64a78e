/*
 * RecyclerView adapter for a list that may hold Product, ProductRecent, ProductBundle or
 * ProductGift items, all shown in the same GridProductCard. setItems swaps in the caller's list
 * and refreshes; both holder factories build a fresh card through
 * InflatedGridProductCard.newInstance and wrap it in a MixedProductViewHolder. onBindViewHolder
 * picks the Product to show from the item's runtime type and writes it into the card, mostly
 * through GridProductCard.bindProduct.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductBundle;
import mn.slide.ubshop.model.ProductGift;
import mn.slide.ubshop.model.ProductRecent;
import mn.slide.ubshop.service.ServiceConstants;

public class MixedProductAdapter<V> extends com.marshalchen.ultimaterecyclerview.UltimateViewAdapter {

    /**
     * Starts empty so counts and binding work before setItems; setItems then keeps the caller's
     * list object itself.
     */
    private List<V> items = new ArrayList<>();

    Context context;

    public MixedProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, not only the changed ones.
     */
    public void setItems(List<V> items){
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        GridProductCard productRow = InflatedGridProductCard.newInstance(context);
        return new MixedProductViewHolder<V>(productRow);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // The view argument is ignored; a new card is built the same way as in onCreateViewHolder.
        GridProductCard productRow = InflatedGridProductCard.newInstance(context);
        return new MixedProductViewHolder<V>(productRow);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The load-more footer that UltimateRecyclerView adds after the items has no item to show.
        if (position >= getAdapterItemCount()) return;
        MixedProductViewHolder bundleHolder = (MixedProductViewHolder)holder;
        GridProductCard productRow = bundleHolder.row;

        // Dispatch is on the runtime class; an item that is none of the four types falls through
        // every branch and the card keeps the contents of its previous item.
        V dump = items.get(position);
        if(dump instanceof Product){
            Product product = (Product)dump;
            productRow.bindProduct(product);
        }else if(dump instanceof ProductRecent){
            // This branch sets the same views as GridProductCard.bindProduct but inline, so a
            // change there must be made here too for recent items to look the same.
            Product product = ((ProductRecent)dump).getProduct();

            if(product.is_top()){
                productRow.typeView.setVisibility(View.VISIBLE);
            }else{
                productRow.typeView.setVisibility(View.GONE);
            }

            if(product.isSold()){
                productRow.soldLayout.setVisibility(View.VISIBLE);
            }else{
                productRow.soldLayout.setVisibility(View.GONE);
            }

            if(product.getCondition().equalsIgnoreCase("new")){
                productRow.newView.setVisibility(View.VISIBLE);
            }else{
                productRow.newView.setVisibility(View.GONE);
            }

            if(product.is_highlight()){
                productRow.highlightLayout.setBackgroundResource(R.color.highlightColor);
            }else{
                productRow.highlightLayout.setBackgroundResource(android.R.color.transparent);
            }

            if(product.getDump_image() != null && product.getDump_image().length() > 0)
                Glide.with(productRow.context).load(ServiceConstants.serverUrl+product.getDump_image()).centerCrop().into(productRow.imageView);
            else
                Glide.with(productRow.context).load((String) null).into(productRow.imageView);

            productRow.priceView.setText(AppUtils.formatPrice(product));
            productRow.dateView.setText(AppUtils.formatDate(product.getCreated_at()));
            // A null category clears the text.
            if(product.getCategory() != null)
                productRow.categoryView.setText(product.getCategory().getAlias());
            else
                productRow.categoryView.setText("");
            productRow.titleView.setText(product.getTitle());

        }else if(dump instanceof ProductBundle){
            // A bundle and a gift each wrap one Product, taken from getProduct and getGift
            // respectively, and bound like a plain product.
            ProductBundle bundle = (ProductBundle)dump;
            Product product = bundle.getProduct();
            productRow.bindProduct(product);
        }else if(dump instanceof ProductGift){
            ProductGift gift = (ProductGift)dump;
            Product product = gift.getGift();
            productRow.bindProduct(product);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only real items; the footer position guarded in onBindViewHolder lies past this
        // count.
        return items.size();
    }

    // UltimateViewAdapter's sticky-header hooks: these lists have no section headers.
    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
