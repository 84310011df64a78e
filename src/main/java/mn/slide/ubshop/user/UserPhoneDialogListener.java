/*
 * Handles a pick from a list dialog on UserInfoFragment: index 0 starts the intent
 * AppUtils.dialIntent builds from the user's getTel value, and any other index does the same with
 * getTel2.
 */
package mn.slide.ubshop.user;

import android.content.Intent;

import mn.slide.ubshop.AppUtils;

final class UserPhoneDialogListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final UserInfoFragment fragment;

    UserPhoneDialogListener(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int i, CharSequence text) {
        Intent call;
        if (i == 0) {
            call = AppUtils.dialIntent(this.fragment.user.getTel());
            this.fragment.startActivity(call);
            return;
        }
        call = AppUtils.dialIntent(this.fragment.user.getTel2());
        this.fragment.startActivity(call);
    }
}
