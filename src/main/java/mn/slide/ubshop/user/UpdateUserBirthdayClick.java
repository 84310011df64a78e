/*
 * Builds and shows a single-choice dialog of birth years for the profile edit screen;
 * UpdateUserSelectDialogD writes the chosen year to birthdayEd.
 */
package mn.slide.ubshop.user;

import android.view.View;

import java.util.Calendar;

import mn.slide.ubshop.R;

final class UpdateUserBirthdayClick implements View.OnClickListener {
    final UpdateUserActivity_ activity;

    UpdateUserBirthdayClick(UpdateUserActivity_ updateUserActivity_) {
        this.activity = updateUserActivity_;
    }

    @Override
    public final void onClick(View view) {
        int selected;
        UpdateUserActivity updateUserActivity = this.activity;
        String[] years = new String[80];
        int index = 0;
        // Offer 80 years, counting down from ten years before the current one.
        int startYear = Calendar.getInstance().get(1) - 10;
        int year = startYear;
        selected = 10;
        // With current year Y the loop fills index 0 with Y-10 down to index 79 with Y-89; a
        // stored year outside that range leaves index 10 preselected.
        while (year > startYear - 80) {
            if (updateUserActivity.getUserData().getData().getBirth_year() == year) {
                selected = index;
            }
            years[index] = String.valueOf(year);
            year--;
            index++;
        }
        new com.afollestad.materialdialogs.MaterialDialog.Builder(updateUserActivity).title(R.string.birthday).items(years).itemsCallbackSingleChoice(selected, new UpdateUserSelectDialogD(updateUserActivity, years)).negativeText(updateUserActivity.getString(R.string.cancel)).positiveText(R.string.choose).show();
    }
}
