/*
 * Opens the product detail screen for a tapped row of the fragment's list. It passes the Product
 * at that adapter position as the "product" extra.
 */
package mn.slide.ubshop.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.view.ItemClickSupport;

final class ProductItemClickListener implements ItemClickSupport.OnItemClickListener {
  final ShopProductListFragment fragment;

  ProductItemClickListener(final ShopProductListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClicked(RecyclerView recyclerView, int position, View view) {
    Product product = this.fragment.adapter.getItem(position);
    Intent intent = new Intent(this.fragment.getActivity(), ProductDetailActivity_.class);
    intent.putExtra("product", product);
    // The request is started from the fragment, so its result is delivered to the fragment's
    // onActivityResult with request code 10000.
    this.fragment.startActivityForResult(intent, 10000);
  }
}
