/*
 * Binds and fills the shop info page. onCreate routes AndroidAnnotations registration to this
 * fragment's notifier, onCreateView keeps the root, and onViewCreated triggers onViewChanged. That
 * method looks up every view and attaches the call, rate, mail and map listeners. It then reads
 * the store from the "store" argument and shows its rating, name, link and logo, plus the optional
 * description, address, phone and website sections.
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

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Store;

public final class ShopInfoFragmentGenerated extends ShopInfoFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier in makes the next line's registration land on this
        // fragment's notifier. The previous notifier is restored after super.onCreate, so later
        // registrations go where they did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so that findViewById below can search it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super, so lookups after this point return null.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged() after the base class has handled the view.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        profileImage = (ImageView) hasViews.findViewById(R.id.profile_image);
        phoneLayout = (LinearLayout) hasViews.findViewById(R.id.phoneLinear);
        ratingBar = (RatingBar) hasViews.findViewById(R.id.ratingBar);
        editButton = (FloatingActionButton) hasViews.findViewById(R.id.editBtn);
        webLayout = (LinearLayout) hasViews.findViewById(R.id.webLinear);
        actionMenu = (FloatingActionMenu) hasViews.findViewById(R.id.actionButton);
        addressText = (TextView) hasViews.findViewById(R.id.addressTextView);
        detailText = (TextView) hasViews.findViewById(R.id.detailTextView);
        insertProductText = (TextView) hasViews.findViewById(R.id.insertProductTv);
        userNameText = (TextView) hasViews.findViewById(R.id.userNameTv);
        addressLayout = (LinearLayout) hasViews.findViewById(R.id.addressLinear);
        mainView = (LinearLayout) hasViews.findViewById(R.id.mainView);
        shopDetailLayout = (LinearLayout) hasViews.findViewById(R.id.shopDetailLinear);
        phoneText = (TextView) hasViews.findViewById(R.id.phoneTextView);
        webText = (TextView) hasViews.findViewById(R.id.webTextView);
        // Each listener is attached only if its view exists in the layout; a missing view is
        // skipped rather than failing.
        View view = hasViews.findViewById(R.id.callButton);
        if (view!= null) {
            view.setOnClickListener(new CallButtonClickListener(this));
        }
        View view_storeView = hasViews.findViewById(R.id.storeView);
        if (view_storeView!= null) {
            // Tapping the store view opens the rating dialog, subject to the checks in
            // RateButtonClickListener.
            view_storeView.setOnClickListener(new RateButtonClickListener(this));
        }
        View view_mailButton = hasViews.findViewById(R.id.mailButton);
        if (view_mailButton!= null) {
            view_mailButton.setOnClickListener(new MailButtonClickListener(this));
        }
        View view_mapButton = hasViews.findViewById(R.id.mapButton);
        if (view_mapButton!= null) {
            view_mapButton.setOnClickListener(new MapButtonClickListener(this));
        }
        // Unlike the optional buttons, actionMenu and the views used below have no null check, so
        // the layout must contain them.
        actionMenu.setClosedOnTouchOutside(true);
        // Set after the listeners above are created. They read store only when clicked, so it is
        // in place by then.
        store = (Store) getArguments().getParcelable("store");
        ratingBar.setRating(store.getRate());
        userNameText.setText(store.getName());
        insertProductText.setText("https://www.store.example/" + store.getUname());
        // The logo is a path relative to serverUrl.
        Glide.with(this).load(mn.slide.ubshop.service.ServiceConstants.serverUrl + store.getLogo()).into(profileImage);
        // The edit button is hidden on every pass through here.
        editButton.setVisibility(View.GONE);
        // An empty description hides the section just as null does.
        if (store.getDescription() != null && store.getDescription().length() > 0) {
            shopDetailLayout.setVisibility(View.VISIBLE);
            detailText.setText(store.getDescription());
        } else {
            shopDetailLayout.setVisibility(View.GONE);
        }
        if (store.getAddress() != null && store.getAddress().length() > 0) {
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setText(store.getAddress());
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        // The numbers are joined with a comma only when both are non-null; otherwise the one present
        // is shown alone, and the section hides when neither is set.
        if (store.getTel() != null && store.getTel2() != null) {
            phoneLayout.setVisibility(View.VISIBLE);
            // For example, tel 9911 and tel2 8811 show as "9911 , 8811".
            phoneText.setText(store.getTel() + " , " + store.getTel2());
        } else if (store.getTel() != null || store.getTel2() != null) {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneText.setText(store.getTel() != null ? store.getTel() : store.getTel2());
        } else {
            phoneLayout.setVisibility(View.GONE);
        }
        // The website follows the same rule as description and address: null or empty hides it.
        if (store.getWebsite() != null && store.getWebsite().length() > 0) {
            webLayout.setVisibility(View.VISIBLE);
            webText.setText(store.getWebsite());
        } else {
            webLayout.setVisibility(View.GONE);
        }
    }
}
