/*
 * Supplies the three pages and custom tab labels of the shop detail screen. Each page is a new
 * fragment that receives the activity's store under "store": store info at 0, products at 1,
 * branches after that. As a state pager adapter, pages can be dropped and re-created through
 * getItem when the user swipes back.
 */
package mn.slide.ubshop.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.parent.BaseFragment;

final class ShopDetailPagerAdapter extends FragmentStatePagerAdapter implements io.karim.MaterialTabs.CustomTabProvider {
	final ShopDetailActivity activity;
	/**
	 * The tab count and order come from this array; getItem() must return a fragment for every index.
	 */
	private final String[] titles = {"Дэлгүүрийн тухай","Бүх бараа","Салбар дэлгүүр"};
	public ShopDetailPagerAdapter(ShopDetailActivity activity, FragmentManager fm) {
		super(fm);
		 this.activity = activity;
	}

	@Override
	public int getCount() {
		return titles.length;
	}
	
	@Override
	public CharSequence getPageTitle(int pos) {
		// pos must lie within the titles array; any index past 2 throws.
		return this.titles[pos];
	}
	
	@Override
	public final Fragment getItem(int pos) {
		BaseFragment fragment ;
		switch (pos) {
			// Arguments are set before the fragment is attached, so its view binding can read the
			// store.
			case 0:
				 fragment = new ShopInfoFragmentGenerated();
				 Bundle bundle = new Bundle();
				 bundle.putParcelable("store", activity.store);
				 fragment.setArguments(bundle);
				break;
			case 1:
				 fragment = new StoreListFragment();
				 Bundle productsBundle = new Bundle();
				 productsBundle.putParcelable("store", activity.store);
				 fragment.setArguments(productsBundle);
				break;
			// Every index above 1 yields the branch list, so only getCount() limits the number of
			// pages.
			default:
				  fragment = new ShopBranchListFragmentGenerated();
				 Bundle branchesBundle = new Bundle();
				 branchesBundle.putParcelable("store", activity.store);
				 fragment.setArguments(branchesBundle);
				break;
		}
		return fragment;
		
	}
	
	@Override
	public final View getCustomTabView(ViewGroup container, int pos) {
		// Inflated unattached; the label is the same title that getPageTitle() returns.
		TextView textView = (TextView)this.activity.getLayoutInflater().inflate(R.layout.tab_indicator, container, false);
        textView.setText(this.titles[pos]);
        return textView;
	}
}
