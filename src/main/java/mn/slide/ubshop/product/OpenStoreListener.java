/*
 * List-dialog callback that dismisses the dialog for every item and opens an app's store listing
 * only for the first item.
 */
package mn.slide.ubshop.product;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

final class OpenStoreListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    /**
     * Holds the ProductDetailActivity directly, not the product view, because it only needs to
     * start activities.
     */
    final ProductDetailActivity activity;

    OpenStoreListener(final ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int index, CharSequence text) {
        dialog.dismiss();
        if (index == 0) {
            try {
                // Only ActivityNotFoundException from the market: intent is caught. If the https
                // intent also finds no handler, that second startActivity throws out of this
                // callback.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.companionapp")));
            } catch (ActivityNotFoundException anfe) {
                // no store app installed, fall back to the web listing
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp")));
            }
        }
    }
}
