/*
 * List-dialog callback that only closes the dialog, whatever item is picked. It keeps the owner
 * view but never reads it.
 */
package mn.slide.ubshop.product;

final class DismissDialogListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final ProductDetailView owner;

    DismissDialogListener(final ProductDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int index, CharSequence text) {
        dialog.dismiss();
    }
}
