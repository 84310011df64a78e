/*
 * Holds the view fields and the store for the shop info page, and inflates its layout.
 * ShopInfoFragmentGenerated fills these fields, and the click and rating listeners read store and
 * ratingBar from here.
 */
package mn.slide.ubshop.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.parent.BaseFragment;

public class ShopInfoFragment extends BaseFragment {
	    TextView addressText;
	    TextView detailText;
	    LinearLayout addressLayout;
	    LinearLayout mainView;
	    LinearLayout shopDetailLayout;
	    TextView phoneText;
	    /**
	     * Shows the store's rating. RateCallback overwrites it with the rate returned after a
	     * rating is sent.
	     */
	    RatingBar ratingBar;
	    TextView insertProductText;
	    LinearLayout phoneLayout;
	    LinearLayout webLayout;
	    TextView webText;
	    FloatingActionMenu actionMenu;
	    FloatingActionButton editButton;
	    ImageView profileImage;
	    TextView userNameText;
	    /**
	     * Read from the "store" argument during view binding and null until then. The listeners
	     * exist only after binding, so they find it set.
	     */
	    Store store;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_info, container, false);
	}
	
}
