/*
 * Choice handler that sets workBranchEd's tag to the entry of the activity's branches at the
 * chosen index and its text to items at that index, so items must list branches in the same order.
 */
package mn.slide.ubshop.user;

final class UpdateUserSelectDialogF implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final UpdateUserActivity activity;
    final String[] items;

    UpdateUserSelectDialogF(UpdateUserActivity updateUserActivity, String[] items) {
        this.activity = updateUserActivity;
        this.items = items;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int i, CharSequence text) {
        this.activity.workBranchEd.setTag(this.activity.branches.get(i));
        this.activity.workBranchEd.setText(this.items[i]);
        return true;
    }
}
