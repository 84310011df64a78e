package mn.slide.ubshop.user;

final class UpdateUserBranchSelect implements com.afollestad.materialdialogs.s {
    final UpdateUserBranchCallback callback;
    final String[] items;

    UpdateUserBranchSelect(UpdateUserBranchCallback callback, String[] items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final boolean a(int i) {
        callback.activity.workJobEd.setTag(callback.activity.statuses.get(i));
        callback.activity.workJobEd.setText(items[i]);
        return true;
    }
}
