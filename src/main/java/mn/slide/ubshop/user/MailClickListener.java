package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.AppUtils;

final class MailClickListener implements
		View.OnClickListener {
	final UserDetailFragment fragment;

	MailClickListener(UserDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// A null user or an empty e-mail shows a toast. If the e-mail activity cannot start, a
		// toast says so.
		if (fragment.user != null && fragment.user.getEmail() != null && fragment.user.getEmail().length() > 0)
			try {
				fragment.startActivity(AppUtils.emailIntent(fragment.user.getEmail()));
			} catch (Exception e) {
				fragment.showToast("Мэйл илгээх програм олдсонгүй");
			}
		else
			fragment.showToast("Бараа борлуулагчийн мэйл олдсонгүй");
	}
}
