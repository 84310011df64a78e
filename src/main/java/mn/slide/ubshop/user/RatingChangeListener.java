package mn.slide.ubshop.user;

import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final UserInfoFragment fragment;
    final com.afollestad.materialdialogs.MaterialDialog dialog;

    RatingChangeListener(UserInfoFragment userInfoFragment, com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.fragment = userInfoFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The new average goes to the profile's bar; set on the dialog's own bar it fired this listener again.
        UserInfoFragment.connection.userRate(this.fragment.user.getId(), (int) rating, new RatingCallback(this, this.fragment.ratingBar));
    }
}
