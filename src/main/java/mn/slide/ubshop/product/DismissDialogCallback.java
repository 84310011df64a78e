/*
 * List callback whose only effect, for any item picked, is to dismiss the dialog.
 */
package mn.slide.ubshop.product;

final class DismissDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {

    final ProductDetailActivity activity;

    DismissDialogCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog materialDialog, android.view.View itemView, int i, CharSequence text) {
        materialDialog.dismiss();
    }
}
