package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.AppUtils;

final class CallClickListener implements
		View.OnClickListener {
	final UserDetailFragment fragment;

	CallClickListener(UserDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Does nothing when no user is set.
		if (fragment.user != null) {
			// With both numbers non-empty, a list dialog lets the caller choose. Otherwise the
			// non-empty number is dialled, and a toast is shown if neither is set.
			if (fragment.user.getTel() != null && fragment.user.getTel().length() > 0 && fragment.user.getTel2() != null && fragment.user.getTel2().length() > 0)
				new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity())
				.items(new String[]{fragment.user.getTel(), fragment.user.getTel2()})
				.itemsCallback(new UserPhoneDialogListener(fragment)).show();
			else if (fragment.user.getTel() != null && fragment.user.getTel().length() > 0)
				fragment.startActivity(AppUtils.dialIntent(fragment.user.getTel()));
			else if (fragment.user.getTel2() != null && fragment.user.getTel2().length() > 0)
				fragment.startActivity(AppUtils.dialIntent(fragment.user.getTel2()));
			else
				fragment.showToast("Бараа борлуулагчийн утасны дугаар олдсонгүй");
		}
	}
}
