/*
 * Choice handler for the branch dialog built by UpdateUserBranchListCallback: the chosen index
 * picks the entry from the activity's branches list as workBranchEd's tag, and the same index
 * picks the shown text from items.
 */
package mn.slide.ubshop.user;

final class UpdateUserSelectBranchTwo implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final UpdateUserBranchListCallback callback;
    final String[] items;

    UpdateUserSelectBranchTwo(UpdateUserBranchListCallback callback, String[] items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int i, CharSequence text) {
        callback.activity.workBranchEd.setTag(callback.activity.branches.get(i));
        callback.activity.workBranchEd.setText(items[i]);
        return true;
    }
}
