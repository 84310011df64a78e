/*
 * Choice handler for the birth year dialog: it copies the chosen year string from items into
 * birthdayEd. Returning true accepts the choice; no tag is set, unlike the branch and status
 * handlers.
 */
package mn.slide.ubshop.user;

final class UpdateUserSelectDialogD implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final UpdateUserActivity activity;
    final String[] items;

    UpdateUserSelectDialogD(UpdateUserActivity updateUserActivity, String[] items) {
        this.activity = updateUserActivity;
        this.items = items;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int i, CharSequence text) {
        this.activity.birthdayEd.setText(this.items[i]);
        return true;
    }
}
