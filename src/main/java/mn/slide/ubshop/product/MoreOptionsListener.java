package mn.slide.ubshop.product;

final class MoreOptionsListener implements com.afollestad.materialdialogs.q {
    final ProductDetailView owner;

    MoreOptionsListener(final ProductDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h dialog, int index) {
        // The menu is dismissed first. Only position 0 opens the feature options; any other
        // position just closes the menu.
        dialog.dismiss();
        if (index == 0) {
            new com.afollestad.materialdialogs.m(owner.activity)
                    .a(new String[]{"Онцлох болгох", "Анхаарал татах загвартай болгох"})
                    .a(new FeatureChoiceListener(this))
                    .f();
        }

    }
}
