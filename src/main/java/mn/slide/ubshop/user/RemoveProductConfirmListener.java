/*
 * Runs when the removal dialog's positive button is pressed. It reads the product at the stored
 * position and asks the server to remove it by id, with a ProductRemoveCallback that reuses this
 * object's fields.
 */
package mn.slide.ubshop.user;

import mn.slide.ubshop.model.Product;

final class RemoveProductConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final MineProductLongClickListener listener;
    /**
     * Index into the activity's listAdapter taken at long-press time. ProductRemoveCallback
     * removes the row at this same index.
     */
    final int position;

    RemoveProductConfirmListener(MineProductLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        Product product = listener.activity.listAdapter.getItem(position);
        // connection is reached as a static field of MineProductActivity, not through the activity
        // instance.
        MineProductActivity.connection
                .productRemove(product.getId(), new ProductRemoveCallback(this));
    }
}
