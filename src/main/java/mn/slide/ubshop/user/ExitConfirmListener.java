/*
 * On click, shows a yes/no dialog over the login activity and passes the button choice to a
 * LogoutDialogCallback built for the same activity. The listener itself acts on neither answer.
 */
package mn.slide.ubshop.user;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;

final class ExitConfirmListener implements View.OnClickListener {

    final LoginActivity_ activity;

    ExitConfirmListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new MaterialDialog.Builder(activity)
                .content("Програмаас гарахдаа итгэлтэй байна уу")
                .callback(new LogoutDialogCallback(activity))
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }
}
