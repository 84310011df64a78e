/*
 * Closes the detail screen's action menu and starts ChooseProductActivity_ for a result, passing
 * the current product's id under "gift_id".
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.view.View;

final class ChooseProductClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    ChooseProductClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.actionMenu.close(true);
        //open choose product activity
        Intent intent = new Intent(activity, ChooseProductActivity_.class);
        intent.putExtra("gift_id", activity.product.getId());
        // The activity's result handler tells this reply apart by request code 1001. The id comes
        // from activity.product, so a product must already be loaded.
        activity.startActivityForResult(intent, 1001);
    }
}
