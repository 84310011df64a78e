package mn.slide.ubshop.user;

final class UpdateUserSelectDialogE implements com.afollestad.materialdialogs.s {
    final UpdateUserActivity activity;
    final String[] items;

    UpdateUserSelectDialogE(UpdateUserActivity updateUserActivity, String[] items) {
        this.activity = updateUserActivity;
        this.items = items;
    }

    @Override
    public final boolean a(int i) {
        this.activity.workJobEd.setTag(this.activity.statuses.get(i));
        this.activity.workJobEd.setText(this.items[i]);
        return true;
    }
}
