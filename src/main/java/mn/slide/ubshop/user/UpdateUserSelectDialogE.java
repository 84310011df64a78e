/*
 * Choice handler that works directly on the activity: the chosen index selects the entry in
 * statuses as workJobEd's tag and the text from items, so items must follow the order of statuses.
 */
package mn.slide.ubshop.user;

final class UpdateUserSelectDialogE implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final UpdateUserActivity activity;
    final String[] items;

    UpdateUserSelectDialogE(UpdateUserActivity updateUserActivity, String[] items) {
        this.activity = updateUserActivity;
        this.items = items;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int i, CharSequence text) {
        this.activity.workJobEd.setTag(this.activity.statuses.get(i));
        this.activity.workJobEd.setText(this.items[i]);
        return true;
    }
}
