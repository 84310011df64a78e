/*
 * Base screen for the bundle product list; BundleProductActivity_ binds its views and creates its
 * adapter. Each resume asks for the first page again. loadBundleProducts checks the network and
 * passes the Loadmore to the shared connection with a BundleLoadCallback. Without a network it
 * shows a toast and swaps the loading cover for the no-internet layout.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.BundleAdapter;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.parent.BaseActivity;

public class BundleProductActivity
        extends BaseActivity {
    BundleAdapter adapter;

    int currentOffset = 0;

    View hideView;

    LinearLayout noInternetLayout;

    UltimateRecyclerView recyclerView;

    Toolbar toolbar;

    final void loadBundleProducts(Loadmore loadmore) {
        if (AppUtils.isNetworkAvailable(this)) {
            this.noInternetLayout.setVisibility(View.GONE);
            // Only the first page shows the full hideView cover; later pages rely on the list's
            // footer loader.
            if (loadmore.offset == 1) {
                this.hideView.setVisibility(View.VISIBLE);
            }
            this.connection.getBundleAll(loadmore, new BundleLoadCallback(this, loadmore));
            return;
        }
        showErrorToast(getString(R.string.check_internet));
        this.hideView.setVisibility(View.GONE);
        this.noInternetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bundle_product);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting from offset 1 on every resume reloads the list whenever the user comes back to
        // this screen.
        Loadmore loadmore = new Loadmore();
        loadmore.offset = 1;
        loadBundleProducts(loadmore);
    }
}
