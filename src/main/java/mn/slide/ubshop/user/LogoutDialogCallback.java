/*
 * Runs logout when the dialog's positive button is pressed: it shows the progress view and asks
 * the shared AllConnection to log out.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.connection.AllConnection;

final class LogoutDialogCallback extends
	com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final LoginActivity activity;

    LogoutDialogCallback(LoginActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
	super.onPositive(dialog);
	activity.progressView.setVisibility(View.VISIBLE);
	AllConnection.getInstance().logout();
    }

}
