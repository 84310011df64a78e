/*
 * Second-level menu handler for feature requests. Index 0 or 1 shows the busy overlay and calls
 * addFeature for the owner's product, each with its own reply callback. Any other index does
 * nothing.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class FeatureChoiceListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final MoreOptionsListener owner;

    FeatureChoiceListener(final MoreOptionsListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int index, CharSequence text) {
        // the list position is sent as the feature type
        if (index == 0) {
            owner.owner.activity.hideView.setVisibility(View.VISIBLE);
            // Type 0 pairs with FeatureAddedCallback and type 1 with FeatureUpdatedCallback. Both
            // callbacks handle the reply the same way.
            ProductDetailView.api.addFeature(owner.owner.product.getId(), 0,
                    new FeatureAddedCallback(this));
        }

        if (index == 1) {
            owner.owner.activity.hideView.setVisibility(View.VISIBLE);
            ProductDetailView.api.addFeature(owner.owner.product.getId(), 1,
                    new FeatureUpdatedCallback(this));
        }
    }
}
