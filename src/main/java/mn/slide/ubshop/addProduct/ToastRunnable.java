/*
 * When run, it shows a fixed message in a long toast, using the activity as the context.
 */
package mn.slide.ubshop.addProduct;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final ProductAddActivity activity;

    ToastRunnable(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "Та зураг өгөх хүсэлтийг зөвшөөрөөгүй байна", Toast.LENGTH_LONG).show();
    }
}
