/*
 * Handles a tap on the signed-in drawer header's profile selection view. It opens LoginActivity_,
 * finishes the current screen and returns true to report the click as handled.
 */
package mn.slide.ubshop.parent;

import android.content.Intent;

import com.mikepenz.materialdrawer.AccountHeader;

import mn.slide.ubshop.user.LoginActivity_;

final class DrawerLoginListener implements AccountHeader.OnAccountHeaderSelectionViewClickListener {

    final BaseActivity activity;

    DrawerLoginListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClick(android.view.View view, com.mikepenz.materialdrawer.model.interfaces.IProfile profile) {
        Intent intent = new Intent(activity, LoginActivity_.class);
        activity.startActivity(intent);
        activity.finish();
        return true;
    }
}
