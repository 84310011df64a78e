/*
 * Supplies the shop screen's two tabs. Position 0 gives a new ShopInfoFragmentBinding and position
 * 1 a new BranchListFragmentBinding. The same titles array feeds both the page titles and the
 * custom tab views inflated from tab_indicator.
 */
package mn.slide.ubshop.user.shop;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mn.slide.ubshop.R;

public final class ShopTabsAdapter extends android.support.v4.app.FragmentPagerAdapter implements io.karim.MaterialTabs.CustomTabProvider {
    final MyShopActivity activity;
    /**
     * Its length sets getCount, and each index is both a tab title and a page position.
     */
    private final String[] tabTitles = new String[] {
            "Дэлгүүрийн тухай",
            "Салбарууд"};

    public ShopTabsAdapter(MyShopActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(
    		int position) {
        
    	switch(position){
            case 0:
                return new ShopInfoFragmentBinding();
            case 1:
                return new BranchListFragmentBinding();
            // Any other position falls back to the info tab; getCount keeps positions at 0 and 1.
            default:
                return new ShopInfoFragmentBinding();
        }
        
    }

    @Override
    public View getCustomTabView(final ViewGroup parent, final int position) {
        final TextView text =
                (TextView)
                        activity.getLayoutInflater()
                                .inflate(
                                        R.layout.tab_indicator,
                                        parent,
                                        false);
        // Indexing by position relies on the tab strip asking only for positions below getCount.
        text.setText(tabTitles[position]);
        return text;
    }

    @Override public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override public int getCount() {
        return tabTitles.length;
    }
}
