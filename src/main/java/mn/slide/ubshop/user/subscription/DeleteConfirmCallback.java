/*
 * Handles the positive button of the delete dialog by removing the subscription at the
 * long-pressed position on the server. The position is kept so RemoveSubscriptionCallback can drop
 * the same entry from the local list once the server replies.
 */
package mn.slide.ubshop.user.subscription;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

import mn.slide.ubshop.model.SubscriptionResult;

final class DeleteConfirmCallback extends ButtonCallback {
    final DeleteLongClickListener listener;

    final int position;

    DeleteConfirmCallback(DeleteLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        SubscriptionResult sResult = listener.activity.subscriptions.get(position);
        listener.activity.hideView.setVisibility(View.VISIBLE);
        SubsListActivity.connection.removeSubscription(sResult.getId(), new RemoveSubscriptionCallback(this));
    }
}
