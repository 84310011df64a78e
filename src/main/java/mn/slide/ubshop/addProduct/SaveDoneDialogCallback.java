package mn.slide.ubshop.addProduct;

import com.afollestad.materialdialogs.v;

final class SaveDoneDialogCallback implements v {
    final ProductSaveCallback parent;

    SaveDoneDialogCallback(ProductSaveCallback productSaveCallback) {
        parent = productSaveCallback;
    }

    @Override
    public final void a() {
        // Result -1 is set before finish so that the launching activity receives it.
        parent.activity.setResult(-1);
        parent.activity.finish();
    }
}
