package mn.slide.ubshop.parent;

import android.content.Intent;

import com.mikepenz.materialdrawer.e;

import mn.slide.ubshop.user.LoginActivity_;

/**
 * Opens login from the logged-in profile header and finishes the current screen.
 */
final class DrawerLoginListener implements e {

    final BaseActivity activity;

    DrawerLoginListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a() {
        Intent intent = new Intent(activity, LoginActivity_.class);
        activity.startActivity(intent);
        activity.finish();
        return true;
    }
}
