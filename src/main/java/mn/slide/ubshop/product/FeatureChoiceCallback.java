/*
 * Handles the feature dialog opened by DeleteOptionCallback. Item 0 or 1 shows the activity's
 * hideView overlay and calls connection.addFeature with the product id and the item index as the
 * feature type. Each of the two has its own reply callback, and any other index does nothing.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class FeatureChoiceCallback implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {

    final DeleteOptionCallback optionCallback;

    FeatureChoiceCallback(DeleteOptionCallback optionCallback) {
        this.optionCallback = optionCallback;
    }

    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog materialDialog, android.view.View itemView, int i, CharSequence text) {
        // FirstFeatureCallback and SecondFeatureCallback hide the overlay shown here again, on
        // success and on failure alike.
        if(i == 0) {
            optionCallback.activity.hideView.setVisibility(View.VISIBLE);
            ProductDetailActivity.connection
                    .addFeature(optionCallback.activity.product.getId(), 0, new FirstFeatureCallback(this));
        }

        if(i == 1) {
            optionCallback.activity.hideView.setVisibility(View.VISIBLE);
            ProductDetailActivity.connection
                    .addFeature(optionCallback.activity.product.getId(), 1, new SecondFeatureCallback(this));
        }
    }
}
