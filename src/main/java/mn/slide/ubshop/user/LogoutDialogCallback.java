package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.connection.AllConnection;

final class LogoutDialogCallback extends
	com.afollestad.materialdialogs.n {
    final LoginActivity activity;

    LogoutDialogCallback(LoginActivity activity) {
	this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog) {
	// Runs the base handler first, then shows progress and logs out. Nothing here hides the
	// progress.
	super.a(dialog);
	activity.progressView.setVisibility(View.VISIBLE);
	AllConnection.getInstance().logout();
    }

}
