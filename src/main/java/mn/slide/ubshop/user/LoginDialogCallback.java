package mn.slide.ubshop.user;

final class LoginDialogCallback implements
		com.afollestad.materialdialogs.MaterialDialog.ListCallback {
	final LoginActivity activity;

	LoginDialogCallback(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int which, CharSequence text) {
		// Index 1 of R.array.images takes a photo with the camera; every other index picks from the gallery.
		if (which == 1) LoginActivity.startImageCapture(activity);
		else LoginActivity.startImageChooser(activity);
	}
}
