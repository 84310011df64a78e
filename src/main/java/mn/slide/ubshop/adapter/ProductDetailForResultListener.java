/*
 * On tap, opens the product detail screen with the product as the "product" extra and waits for a
 * result under request code 50000, which the starting activity's onActivityResult receives.
 */
package mn.slide.ubshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.product.ProductDetailActivity_;

final class ProductDetailForResultListener implements View.OnClickListener {
    final ProductCardView card;
    final Product product;

    ProductDetailForResultListener(ProductCardView card, Product product) {
        this.card = card;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // The card's context is cast to Activity below, so it must be one for
        // startActivityForResult to work.
        Intent intent = new Intent(card.context, ProductDetailActivity_.class);
        intent.putExtra("product", product);

        ((Activity) card.context).startActivityForResult(intent, 50000);
    }
}
