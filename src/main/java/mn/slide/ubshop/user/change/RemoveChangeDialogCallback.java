/*
 * Button callback for the delete confirmation. Confirming shows the loading view, takes the item
 * at the position captured at long-press time and sends removeChange for its id through
 * ChangesFromMeActivity's connection; RemoveChangeCallback handles the reply.
 */
package mn.slide.ubshop.user.change;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

import mn.slide.ubshop.model.ChangesToMe;

final class RemoveChangeDialogCallback extends ButtonCallback {
    final ChangesFromMeLongClickListener longClickListener;
    final int position;

    RemoveChangeDialogCallback(ChangesFromMeLongClickListener longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        longClickListener.activity.hideView.setVisibility(View.VISIBLE);
        ChangesToMe offer = longClickListener.activity.adapter.getItem(position);
        ChangesFromMeActivity.connection.removeChange(offer.getId(), new RemoveChangeCallback(this));
    }
}
