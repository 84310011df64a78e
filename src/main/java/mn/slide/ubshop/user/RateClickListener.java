/*
 * Opens a rating dialog for the displayed user, built from the rateuser layout. It opens only when
 * getUser() has data whose id differs from the displayed user's id; otherwise the click does
 * nothing.
 */
package mn.slide.ubshop.user;

import android.view.View;
import android.widget.RatingBar;

import mn.slide.ubshop.R;

final class RateClickListener implements
		View.OnClickListener {
	final UserDetailFragment fragment;

	RateClickListener(UserDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if(fragment.getUser() != null && fragment.getUser().getData() != null && fragment.user.getId() != fragment.getUser().getData().getId() ) {
			final com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity())
					.title("Үнэлгээ өгөх")
					.customView(R.layout.rateuser, false)
					.build();
			// The RatingChangeListener gets both the fragment and the dialog, so it can act on the
			// chosen rating and the dialog that holds it.
			RatingBar rate = (RatingBar) dialog.findViewById(R.id.ratingBar);
			rate.setOnRatingBarChangeListener(new RatingChangeListener(fragment, dialog));
			dialog.show();
		}
	}
}
