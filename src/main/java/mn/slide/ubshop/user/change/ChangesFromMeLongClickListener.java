/*
 * Long-press handler for the outgoing list: shows a yes/no confirmation dialog whose
 * RemoveChangeDialogCallback deletes the request at the pressed position on confirmation;
 * returning true reports the long press as handled.
 */
package mn.slide.ubshop.user.change;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.ItemClickSupport;

final class ChangesFromMeLongClickListener implements ItemClickSupport.OnItemLongClickListener {
    final ChangesFromMeActivity activity;

    ChangesFromMeLongClickListener(ChangesFromMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClicked(RecyclerView recyclerView, int position, View v) {
        new MaterialDialog.Builder(activity).content("Солих хүсэлтээ устгах").callback(new RemoveChangeDialogCallback(this, position)).positiveText(R.string.yes).negativeText(R.string.no).show();
        return true;
    }
}
