/*
 * Supplies the pages of the user detail screen and their tab views. The page count and titles both
 * come from tabTitles. getItem builds a new fragment on each call and passes it the activity's
 * user under the "user" key; position 0 gets a UserDetailFragment and every other position a
 * StoreListFragment.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.parent.BaseFragment;
import mn.slide.ubshop.shop.StoreListFragment;

final class UserDetailPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter implements io.karim.MaterialTabs.CustomTabProvider {
    final UserDetailActivity activity;
    /**
     * Tab titles in page order; getPageTitle and getCustomTabView index this array directly, so
     * positions must stay below its length.
     */
    private final String[] tabTitles = new String[]{"Хэрэглэгчийн тухай", "Бүх бараа"};

    public UserDetailPagerAdapter(UserDetailActivity userDetailActivity, android.support.v4.app.FragmentManager manager) {
        super(manager);
        this.activity = userDetailActivity;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.tabTitles[i];
    }

    @Override
    public final int getCount() {
        return this.tabTitles.length;
    }

    @Override
    public final Fragment getItem(int i) {
        BaseFragment baseFragment;
        switch (i) {
            case 0:
                baseFragment = new UserDetailFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("user", this.activity.user);
                baseFragment.setArguments(arguments);
                break;
            default:
                baseFragment = new StoreListFragment();
                Bundle args = new Bundle();
                args.putParcelable("user", this.activity.user);
                baseFragment.setArguments(args);
                break;
        }
        return baseFragment;
    }

    @Override
    public final View getCustomTabView(ViewGroup viewGroup, int i) {
        // The tab_indicator layout's root is cast to TextView, so that layout must be a single
        // TextView.
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.tab_indicator, viewGroup, false);
        ((TextView) inflate).setText(this.tabTitles[i]);
        return inflate;
    }
}
