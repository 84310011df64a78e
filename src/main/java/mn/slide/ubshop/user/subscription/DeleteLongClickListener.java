/*
 * Opens a yes/no confirmation dialog when a subscription row is long-pressed, passing the row
 * position on to DeleteConfirmCallback.
 */
package mn.slide.ubshop.user.subscription;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;

final class DeleteLongClickListener implements AdapterView.OnItemLongClickListener {
    final SubsListActivity activity;

    DeleteLongClickListener(SubsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long l) {
        (new MaterialDialog.Builder(activity)).content("Мэдэгдэлээс хасах")
                .callback(new DeleteConfirmCallback(this, position))
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
        // Returning true consumes the long press, so the list does not also deliver a normal click
        // to SubscriptionClickListener.
        return true;
    }
}
