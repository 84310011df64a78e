/*
 * On tap, opens the product detail screen with the product passed as the "product" extra, then
 * plays a custom window transition.
 */
package mn.slide.ubshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ProductDetailActivity_;

final class ProductDetailClickListener implements View.OnClickListener {
    final ProductCardView card;
    final Product product;

    ProductDetailClickListener(ProductCardView card, Product product) {
        this.card = card;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(card.context, ProductDetailActivity_.class);
        // Compiles only because Product is Serializable or Parcelable; the detail screen reads it
        // back under the key "product".
        intent.putExtra("product", product);

        // overridePendingTransition must come right after startActivity to apply to it, and needs
        // the card's context to be an Activity.
        card.context.startActivity(intent);
        ((Activity) card.context).overridePendingTransition(R.anim.anim_window_in, R.anim.zoom_exit);
    }
}
