/*
 * Opens the profile screen of the user who offered a change, starting it from the activity held by
 * the ChangerListCallback that built the header row.
 */
package mn.slide.ubshop.user.change;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.ChangeModel;
import mn.slide.ubshop.user.UserDetailActivity_;

final class ChangerUserClickListener implements View.OnClickListener {

    final ChangerListCallback parent;
    final ChangeModel model;

    ChangerUserClickListener(ChangerListCallback parent, ChangeModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(parent.activity, UserDetailActivity_.class);
        // Sends getChanger() under the key "user", so the screen opened is the changer's profile.
        intent.putExtra("user", model.getChanger());
        parent.activity.startActivity(intent);
    }
}
