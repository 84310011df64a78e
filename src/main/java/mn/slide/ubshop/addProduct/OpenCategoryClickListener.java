/*
 * Starts SelectCategoryActivity_ for a result under request code 1000. The activity's result
 * handling must check that same code to read what comes back.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.product.SelectCategoryActivity_;

final class OpenCategoryClickListener implements View.OnClickListener {
    final ProductAddActivity_ activity;

    OpenCategoryClickListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), SelectCategoryActivity_.class), 1000);
    }
}
