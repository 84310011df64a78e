package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.v;

final class UpdateShopDoneListener implements v {

    final UpdateShopCallback callback;


    UpdateShopDoneListener(UpdateShopCallback updateShopCallback) {
        callback = updateShopCallback;

    }

    /**
     * Finishes the activity that the update callback was built with, which closes the shop screen.
     */
    @Override
    public void a() {
        callback.activity.finish();

    }


}
