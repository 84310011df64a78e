package mn.slide.ubshop.product;

final class DismissDialogListener implements com.afollestad.materialdialogs.q {
    final ProductDetailView owner;

    DismissDialogListener(final ProductDetailView owner) {
        this.owner = owner;
    }

    /**
     * Closes the dialog for any chosen position, with no other action.
     */
    @Override
    public final void a(com.afollestad.materialdialogs.h dialog, int index) {
        dialog.dismiss();
    }
}
