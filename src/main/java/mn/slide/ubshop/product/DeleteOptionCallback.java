package mn.slide.ubshop.product;

/**
 * Always dismisses the list dialog. Only item 0 opens the second list, whose two choices are
 * handled by FeatureChoiceCallback; other items just close it.
 */
final class DeleteOptionCallback implements com.afollestad.materialdialogs.q {

    final ProductDetailActivity activity;

    DeleteOptionCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h materialDialog, int i) {
        materialDialog.dismiss();
        if (i == 0) {
            new com.afollestad.materialdialogs.m(activity)
                    .a(new String[]{"Онцлох болгох", "Анхаарал татах загвартай болгох"})
                    .a(new FeatureChoiceCallback(this))
                    .f();
        }
    }
}
