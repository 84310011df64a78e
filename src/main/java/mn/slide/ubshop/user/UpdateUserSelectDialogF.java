package mn.slide.ubshop.user;

final class UpdateUserSelectDialogF implements com.afollestad.materialdialogs.s {
    final UpdateUserActivity activity;
    final String[] items;

    UpdateUserSelectDialogF(UpdateUserActivity updateUserActivity, String[] items) {
        this.activity = updateUserActivity;
        this.items = items;
    }

    @Override
    public final boolean a(int i) {
        this.activity.workBranchEd.setTag(this.activity.branches.get(i));
        this.activity.workBranchEd.setText(this.items[i]);
        return true;
    }
}
