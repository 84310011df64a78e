/*
 * On tap, clears the shared SearchParameters, sets the tapped product's category as the search
 * filter and opens the search screen with a custom transition.
 */
package mn.slide.ubshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.search.SearchActivity_;

final class ProductCategorySearchListener implements View.OnClickListener {
    final ProductCardView card;
    final Product product;

    ProductCategorySearchListener(ProductCardView card, Product product) {
        this.card = card;
        this.product = product;
    }

    @Override
    public void onClick(View view) {

        // Clearing first keeps filters from any earlier search from being combined with this
        // category.
        SearchParameters.getInstance().clearData();
        SearchParameters.getInstance().setCategory(product.getCategory());

        // The transition call below casts the card's context, so the card must have been created
        // with an Activity.
        Intent intent = new Intent(card.context, SearchActivity_.class);
        card.context.startActivity(intent);
        ((Activity) card.context).overridePendingTransition(R.anim.anim_window_in, R.anim.zoom_exit);
    }
}
