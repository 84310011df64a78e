/*
 * Runnable that shows a long toast on the given activity; CreateShopActivity.onError posts it to
 * the UI thread for every chooser error.
 */
package mn.slide.ubshop.user.shop;

import android.widget.Toast;

final class ShowImageDeniedToast
    implements Runnable
{

    private final CreateShopActivity activity;

    ShowImageDeniedToast(CreateShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "Та зураг өгөх хүсэлтийг зөвшөөрөөгүй байна", Toast.LENGTH_LONG).show();
    }

}
