/*
 * Vertical section that shows a bundle's price as its title and lists the bundle's products
 * through its ProductBundleAdapter. A subclass fills the header, title, list and adapter fields
 * before bind is called.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.model.BundleData;

public class BundleSectionView extends LinearLayout {
    public BundleSectionView(Context context)
    {
        super(context);
        this.context = context;
        // Orientation 1 is VERTICAL, placing the header above the product list.
        setOrientation(1);
    }


    public final void bind(BundleData bundle){
        titleView.setText("Багцын үнэ: " + AppUtils.formatAmount(bundle.getPrice()));
        // The adapter is attached here before its data is replaced.
        recyclerView.setAdapter(adapter);
        adapter.setBundles(bundle.getBundleProducts());
    }


    ProductBundleAdapter adapter;
    Context context;
    RelativeLayout headerView;
    RecyclerView recyclerView;
    TextView titleView;
}
