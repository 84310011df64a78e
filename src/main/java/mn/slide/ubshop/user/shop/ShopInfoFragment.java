/*
 * Shows the signed-in user's shop profile. Each resume shows the loader, requests the store by the
 * saved store id and subscribes to the default EventBus, and each pause unsubscribes. onEvent
 * saves the delivered Store on the user, hides the loader, and fills in the rating, name, shop
 * address line and logo. It also fills the optional description, address, phone and website
 * sections, hiding each one when its value is missing. ShopInfoFragmentBinding assigns the view
 * fields.
 */
package mn.slide.ubshop.user.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.AllConnection;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.model.UserData;
import mn.slide.ubshop.parent.BaseFragment;
import mn.slide.ubshop.service.ServiceConstants;

public class ShopInfoFragment extends BaseFragment {

	
	public ShopInfoFragment() {
	}

	TextView userNameText;
	TextView shopUrlText;
	ImageView logoImage;
	RatingBar ratingBar;
	LinearLayout descriptionLayout;
	TextView descriptionText;
	LinearLayout addressLayout;
	TextView addressText;
	LinearLayout phoneLayout;
	TextView phoneText;
	LinearLayout webLayout;
	TextView webText;

	/**
	 * The binding hides this menu, so the edit button is the only action the tab offers.
	 */
	FloatingActionMenu actionMenu;
	LinearLayout loadingView;
	
	/**
	 * This is the com.github.clans.fab button type, not the FloatingActionButton type used in
	 * BranchListFragment.
	 */
	FloatingActionButton editButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_info, container, false);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadingView.setVisibility(View.VISIBLE);
		// BranchListFragment sends the same request; every subscribed fragment receives each
		// posted Store.
		AllConnection.getInstance().getStore(getUser().getData().getStore().getId());
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	public void onEvent(Store store) {
		//keep the refreshed store on the saved user
		UserData userData = this.getUser();
		userData.getData().setStore(store);
		this.saveUser(userData);
		
		// The loader is hidden before the views are filled, so it goes away even if a later step
		// throws.
		loadingView.setVisibility(View.GONE);
		
		//shop rate
					ratingBar.setRating(store.getRate());
		//shop name
		userNameText.setText(store.getName());
		//shop url name
		shopUrlText.setText("https://www.store.example/"+store.getUname());
		//shop logo
		Glide.with(this)
		.load(ServiceConstants.serverUrl+store.getLogo())
		.centerCrop()
		.into(logoImage);
		//shop description
		if(store.getDescription()!=null&&store.getDescription().length()>0){
			// Description, address and website show only for a non-empty value; both null and ""
			// hide the section.
			descriptionLayout.setVisibility(View.VISIBLE);
			descriptionText.setText(store.getDescription());
		}else{
			descriptionLayout.setVisibility(View.GONE);
		}
		//shop address
		if(store.getAddress()!=null&&store.getAddress().length()>0){
			addressLayout.setVisibility(View.VISIBLE);
			addressText.setText(store.getAddress());
		}else{
			addressLayout.setVisibility(View.GONE);
		}
		//shop phone number
		if(store.getTel()!=null&&store.getTel2()!=null){
			// When both numbers are present they are joined as "tel , tel2". Otherwise the one
			// present is shown, and the section hides when neither is set.
			phoneLayout.setVisibility(View.VISIBLE);
			phoneText.setText(store.getTel()+" , "+store.getTel2());
		}else if(store.getTel()!=null||store.getTel2()!=null){
			phoneLayout.setVisibility(View.VISIBLE);
			// Exactly one of the two numbers is non-null here, and that one is shown.
			phoneText.setText(store.getTel()!=null?store.getTel():store.getTel2());
		}else{
			phoneLayout.setVisibility(View.GONE);
		}
		//shop website
		if(store.getWebsite()!=null&&store.getWebsite().length()>0){
			// The website text is shown exactly as the store holds it.
			webLayout.setVisibility(View.VISIBLE);
			webText.setText(store.getWebsite());
		}else{
			webLayout.setVisibility(View.GONE);
		}
		
	}
}
