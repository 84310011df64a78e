package mn.slide.ubshop.addProduct;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.m;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.ItemClickSupport.OnItemClickListener;

final class BundleItemClickListener implements OnItemClickListener {
    final BundleProductAddActivity activity;

    BundleItemClickListener(BundleProductAddActivity bundleProductAddActivity) {
        activity = bundleProductAddActivity;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int i, View view) {
        new m(activity).b("Энэ барааг багц бараанаас хасах уу").a(
                new BundleRemoveDialogCallback(this, i)).c(R.string.yes).d(R.string.no).f();
    }
}
