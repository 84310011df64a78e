/*
 * Dialog choice handler for the status list built by UpdateUserBranchCallback: it tags workJobEd
 * with the entry at the chosen index in statuses and shows the matching text from items. Returning
 * true accepts the selection.
 */
package mn.slide.ubshop.user;

final class UpdateUserBranchSelect implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final UpdateUserBranchCallback callback;
    final String[] items;

    UpdateUserBranchSelect(UpdateUserBranchCallback callback, String[] items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int i, CharSequence text) {
        callback.activity.workJobEd.setTag(callback.activity.statuses.get(i));
        callback.activity.workJobEd.setText(items[i]);
        return true;
    }
}
