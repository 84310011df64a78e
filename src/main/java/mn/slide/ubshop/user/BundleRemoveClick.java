/*
 * Handles the positive button of a dialog about a bundle: it shows hideView, takes the bundle at
 * the stored position from the adapter and asks the server to remove it by id.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.model.BundleData;

final class BundleRemoveClick extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final BundleProductLongClickListener holder;
    final int position;

    BundleRemoveClick(BundleProductLongClickListener bundleProductLongClickListener, int position) {
        this.holder = bundleProductLongClickListener;
        this.position = position;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.holder.activity.hideView.setVisibility(View.VISIBLE);
        BundleData bundle = this.holder.activity.adapter.getItem(this.position);
        // RemoveBundleCallback gets this object, so it can reach holder and position when the
        // reply arrives.
        BundleProductActivity.connection.removeBundle(bundle.getId(), new RemoveBundleCallback(this));
    }
}
