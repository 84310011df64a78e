/*
 * Shows a yes/no confirmation dialog when a bundle row is clicked. It hands the clicked position
 * to BundleRemoveDialogCallback, which carries out the removal when the positive button is
 * pressed.
 */
package mn.slide.ubshop.addProduct;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.ItemClickSupport.OnItemClickListener;

final class BundleItemClickListener implements OnItemClickListener {
    final BundleProductAddActivity activity;

    BundleItemClickListener(BundleProductAddActivity bundleProductAddActivity) {
        activity = bundleProductAddActivity;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int i, View view) {
        // The position i is captured now, and the dialog callback later reads products at that
        // same index, so the list must still match it when the user confirms.
        new MaterialDialog.Builder(activity).content("Энэ барааг багц бараанаас хасах уу").callback(
                new BundleRemoveDialogCallback(this, i)).positiveText(R.string.yes).negativeText(R.string.no).show();
    }
}
