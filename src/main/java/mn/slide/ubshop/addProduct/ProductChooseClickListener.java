/*
 * Returns the chosen product to the caller. A click puts activity.product under "product" in a
 * RESULT_OK intent and finishes ComponentActivity_.
 */
package mn.slide.ubshop.addProduct;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ProductChooseClickListener implements View.OnClickListener {
    final ComponentActivity_ activity;

    ProductChooseClickListener(ComponentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent result = new Intent();
        result.putExtra("product", activity.product);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
