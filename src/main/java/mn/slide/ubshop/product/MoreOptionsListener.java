/*
 * Top-level options menu handler. It dismisses the menu first, then for index 0 opens a two-item
 * feature menu handled by FeatureChoiceListener. Other indexes only close the menu.
 */
package mn.slide.ubshop.product;

final class MoreOptionsListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final ProductDetailView owner;

    MoreOptionsListener(final ProductDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int index, CharSequence text) {
        dialog.dismiss();
        if (index == 0) {
            // Item order matters: positions 0 and 1 here become feature types 0 and 1 in
            // FeatureChoiceListener.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(owner.activity)
                    .items(new String[]{"Онцлох болгох", "Анхаарал татах загвартай болгох"})
                    .itemsCallback(new FeatureChoiceListener(this))
                    .show();
        }

    }
}
