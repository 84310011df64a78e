/*
 * Adapter that shows each ProductBundle's product in a ProductRowCard created by
 * InflatedProductRowCard.newInstance. It has no constructor taking a context, so context stays
 * null unless set from outside, as ContextProductBundleAdapter does before any view is created.
 * setBundles replaces the list and refreshes; onBindViewHolder writes badges, image, price, date,
 * category and title into the row.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter2.SingleViewAdapter;
import mn.slide.ubshop.adapter2.SingleViewHolder;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductBundle;
import mn.slide.ubshop.service.ServiceConstants;

public class ProductBundleAdapter extends SingleViewAdapter {

    /**
     * Read by createView, so it must be set before the first row is created.
     */
    Context context;
    private List<ProductBundle> bundles;

    public void setBundles(List<ProductBundle> bundles){
        this.bundles = bundles;
        notifyDataSetChanged();
    }

    @Override
    protected View createView(int viewType) {
        return InflatedProductRowCard.newInstance(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setBundles.
        return bundles != null?bundles.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleViewHolder viewHolder = (SingleViewHolder)holder;
        // The cast relies on the content being the row that createView produced.
        ProductRowCard productRow = (ProductRowCard)viewHolder.getContent();

        Product product = bundles.get(position).getProduct();
        // Each badge is set both ways so a recycled row drops the previous bundle's state.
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

        // Condition must be non-null; matching ignores case.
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

        // The image path is appended to serverUrl; a null or empty path clears the view.
        if(product.getDump_image() != null && product.getDump_image().length() > 0)
            Glide.with(productRow.context).load(ServiceConstants.serverUrl+product.getDump_image()).centerCrop().into(productRow.imageView);
        else
            Glide.with(productRow.context).load((String) null).into(productRow.imageView);

        productRow.priceView.setText(AppUtils.formatPrice(product));
        productRow.dateView.setText(AppUtils.formatDate(product.getCreated_at()));
        // A missing category makes the label INVISIBLE rather than GONE, so it still takes its
        // space and the row does not shift; its old text stays but is not shown.
        if(product.getCategory() != null) {
            productRow.categoryView.setVisibility(View.VISIBLE);
            productRow.categoryView.setText(product.getCategory().getAlias());
        }else{
            productRow.categoryView.setVisibility(View.INVISIBLE);
        }
        productRow.titleView.setText(product.getTitle());
    }
}
