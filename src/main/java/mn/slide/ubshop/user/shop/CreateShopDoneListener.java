package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.v;

final class CreateShopDoneListener implements v {

    final CreateShopCallback callback;


    CreateShopDoneListener(CreateShopCallback createShopCallback) {
        callback = createShopCallback;

    }

    /**
     * Finishes the activity that the create callback was built with, which closes the shop screen.
     */
    @Override
    public void a() {
        callback.activity.finish();

    }


}
