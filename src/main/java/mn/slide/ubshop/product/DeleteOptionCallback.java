/*
 * List callback for a dialog on ProductDetailActivity. Every selection dismisses the dialog, and
 * only item 0 opens a second dialog with two feature options, which FeatureChoiceCallback handles.
 */
package mn.slide.ubshop.product;

final class DeleteOptionCallback implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {

    final ProductDetailActivity activity;

    DeleteOptionCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog materialDialog, android.view.View itemView, int i, CharSequence text) {
        materialDialog.dismiss();
        if (i == 0) {
            // This callback is passed on so that FeatureChoiceCallback can reach the activity
            // through its activity field.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                    .items(new String[]{"Онцлох болгох", "Анхаарал татах загвартай болгох"})
                    .itemsCallback(new FeatureChoiceCallback(this))
                    .show();
        }
    }
}
