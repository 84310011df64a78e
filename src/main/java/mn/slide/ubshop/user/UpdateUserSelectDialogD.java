package mn.slide.ubshop.user;

final class UpdateUserSelectDialogD implements com.afollestad.materialdialogs.s {
    final UpdateUserActivity activity;
    final String[] items;

    UpdateUserSelectDialogD(UpdateUserActivity updateUserActivity, String[] items) {
        this.activity = updateUserActivity;
        this.items = items;
    }

    @Override
    public final boolean a(int i) {
        this.activity.birthdayEd.setText(this.items[i]);
        return true;
    }
}
