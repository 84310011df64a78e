/*
 * Shows subscriptions fetched from the server in a list; long-pressing a row deletes it and
 * tapping opens a search with its criteria. Views are bound by SubsListActivity_, whose
 * onViewChanged calls loadSubscriptions once the layout is set, so that method can assume its
 * fields are assigned. subscriptions is the shared data: callbacks replace or shrink it and
 * SubscriptionAdapter reads it.
 */
package mn.slide.ubshop.user.subscription;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.SubscriptionResult;
import mn.slide.ubshop.parent.BaseActivity;

public class SubsListActivity extends BaseActivity {

    ListView mineproductList;

    LinearLayout hideView;

    LinearLayout noInternet;

    Toolbar toolbar;

    /**
     * Null until the first successful load; the adapter reports 0 rows meanwhile.
     */
    List<SubscriptionResult> subscriptions;

    SubscriptionAdapter adapter;

    final void loadSubscriptions() {
        setSupportActionBar(toolbar);
        setupDrawer(toolbar, 9);
        setTitle("Мэдэгдэл");
        adapter = new SubscriptionAdapter(this);
        mineproductList.setAdapter(adapter);
        mineproductList.setOnItemLongClickListener(new DeleteLongClickListener(this));
        mineproductList.setOnItemClickListener(new SubscriptionClickListener(this));

        Loadmore loadmore = new Loadmore();
        loadmore.limit = 100;
        loadmore.offset = 1;
        // Offline, the request is skipped and the no-internet panel with its retry button is shown
        // instead of the overlay.
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            hideView.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        } else {
            noInternet.setVisibility(View.GONE);
            hideView.setVisibility(View.VISIBLE);
            connection.subscriptionAll(loadmore, new LoadSubscriptionsCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sub_list);
    }
}
