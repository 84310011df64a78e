/*
 * A Runnable that, when run, shows a fixed message as a long Toast in the held LoginActivity.
 */
package mn.slide.ubshop.user;

import android.widget.Toast;

final class ShowInvalidImageToast implements Runnable{
    final LoginActivity activity;

    ShowInvalidImageToast(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "Та зураг өгөх хүсэлтийг зөвшөөрөөгүй байна", Toast.LENGTH_LONG).show();
    }
}
