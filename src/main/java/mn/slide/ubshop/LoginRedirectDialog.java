/*
 * Dialog button callback that sends the user to the login screen when a session has expired.
 */
package mn.slide.ubshop;

import android.content.Intent;

import mn.slide.ubshop.user.LoginActivity_;

final class LoginRedirectDialog extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
	
	final UbShopApplication application;
	
	LoginRedirectDialog(UbShopApplication application) {
		this.application = application;
	}
	
	@Override
	public void onPositive(com.afollestad.materialdialogs.MaterialDialog materialdialog) {
		super.onPositive(materialdialog);
		Intent intent = new Intent(application.currentActivity, LoginActivity_.class);
		// The activity is started from the Application context, not an activity, so NEW_TASK is
		// needed.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The TRY_AGAIN flag is passed to the login screen as true.
		intent.putExtra("TRY_AGAIN", true);
		application.startActivity(intent);
		// currentActivity must be non-null here; it is closed after login opens.
		application.currentActivity.finish();
	}
}
