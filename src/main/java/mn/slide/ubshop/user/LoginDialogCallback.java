package mn.slide.ubshop.user;

final class LoginDialogCallback implements
		com.afollestad.materialdialogs.q {
	final LoginActivity activity;

	LoginDialogCallback(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(com.afollestad.materialdialogs.h dialog, int which) {
		// Index 1 calls logoutAll; every other index calls logout.
		if (which == 1) activity.logoutAll();
		else activity.logout();
	}
}
