/*
 * Closes the action menu and starts RemoveGiftActivity_ for a result, with the whole current
 * product as the "product" extra. Request code 1004 identifies the reply in the activity's result
 * handler.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.view.View;

final class RemoveGiftClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    RemoveGiftClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.actionMenu.close(true);
        Intent intent = new Intent(activity, RemoveGiftActivity_.class);
        intent.putExtra("product", activity.product);
        activity.startActivityForResult(intent, 1004);
    }
}
