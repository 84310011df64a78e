/*
 * Shows one user's profile with a toolbar title and a tabbed ViewPager. The user is set from the
 * launching intent before onCreate, and setUpViews runs after the views are bound. setUpViews
 * reads user, toolbar, pager and materialTabs, so all must be set by then.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import io.karim.MaterialTabs;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.parent.BaseActivity;

public class UserDetailActivity extends BaseActivity {

    Toolbar toolbar;

    ViewPager pager;

    MaterialTabs materialTabs;

    private UserDetailPagerAdapter pagerAdapter;

    View header;

    User user;

    LinearLayout hideView;

    LinearLayout noInternet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpagertab);
    }

    final void setUpViews() {
        //Set Action bar
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new UserDetailCancelClick(this));

        // The header is looked up again by id rather than through the header field, then raised to
        // the toolbar's elevation.
        float toolbarElevation = getResources().getDimension(R.dimen.toolbar_elevation);

        ViewCompat.setElevation(findViewById(R.id.header), toolbarElevation);

        //Set title
        if(user.getName() != null && user.getName().length() >0) {
            setTitle(user.getName());
        } else {
            try {
                String nameT = user.getEmail().split("@")[0];
                setTitle(nameT);
            } catch (Exception e) {
                // no usable e-mail to take the title from
            }
        }

        pagerAdapter = new UserDetailPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        // Tabs are attached after the pager has its adapter.
        materialTabs.setViewPager(pager);

        // Converts 4 dp to pixels for the gap between pages. At a density of 2.0 that gives 8 px.
        int toPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources().getDisplayMetrics());
        pager.setPageMargin(toPixels);

        // Always opens on the first tab.
        pager.setCurrentItem(0);
    }
}
