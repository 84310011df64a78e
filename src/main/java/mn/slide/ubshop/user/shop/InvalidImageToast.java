/*
 * Shows a fixed message as a long toast on the branch activity when run. Because it is a Runnable,
 * callers can hand it to a thread or handler.
 */
package mn.slide.ubshop.user.shop;

import android.widget.Toast;

final class InvalidImageToast implements Runnable {
    final CreateBranchActivity activity;

    InvalidImageToast(CreateBranchActivity createBranchActivity) {
        activity = createBranchActivity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Та зураг өгөх хүсэлтийг зөвшөөрөөгүй байна", Toast.LENGTH_LONG).show();
    }
}
