package mn.slide.ubshop.product;

/**
 * Only dismisses the dialog; the chosen index is ignored.
 */
final class DismissDialogCallback implements com.afollestad.materialdialogs.q {

    final ProductDetailActivity activity;

    DismissDialogCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h materialDialog, int i) {
        materialDialog.dismiss();
    }
}
