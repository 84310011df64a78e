/*
 * Confirms removal when an item in the bundle product list is long-pressed. It shows a yes/no
 * dialog and hands the pressed position to a BundleRemoveClick callback, which reacts to the
 * dialog's buttons.
 */
package mn.slide.ubshop.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.ItemClickSupport;

final class BundleProductLongClickListener implements ItemClickSupport.OnItemLongClickListener {

    final BundleProductActivity activity;

    BundleProductLongClickListener(BundleProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClicked(final RecyclerView recyclerView, final int position, View v) {
        // The position is captured when the press happens, so the callback gets that index even if
        // the list changes while the dialog is open.
        new MaterialDialog.Builder(activity)
                .content("Багц барааг устгах")
                .callback(new BundleRemoveClick(this, position))
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
        // Returning true reports the long press as handled.
        return true;
    }
}
