/*
 * Opens the profile screen of the user behind one change request, starting it from the detail
 * activity held by the DetailChangesCallback that built the header row.
 */
package mn.slide.ubshop.user.change;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.ChangeModel;
import mn.slide.ubshop.user.UserDetailActivity_;

final class ChangeUserClickListener implements View.OnClickListener {

    final DetailChangesCallback parent;
    final ChangeModel model;

    ChangeUserClickListener(DetailChangesCallback parent, ChangeModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(parent.activity, UserDetailActivity_.class);
        // The user travels under the extra key "user", taken from getUser(), whereas
        // ChangerUserClickListener sends getChanger() under the same key.
        intent.putExtra("user", model.getUser());
        parent.activity.startActivity(intent);
    }
}
