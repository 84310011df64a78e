/*
 * Connects ShopInfoFragment's views through the AndroidAnnotations notifier. onCreate installs its
 * own OnViewChangedNotifier, registers itself with it and restores the previous notifier
 * afterwards. Once the view exists, onViewCreated triggers onViewChanged. That method finds every
 * profile view by id, hooks EditShopClickListener to the edit button, hides the action menu and
 * shows the edit button with its icon. findViewById searches only contentView_, which is set in
 * onCreateView and cleared in onDestroyView.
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

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import mn.slide.ubshop.R;

public final class ShopInfoFragmentBinding extends ShopInfoFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this notifier must be installed
        // first and the previous one restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after contentView_ is set, so each lookup in onViewChanged finds the inflated
        // view.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView rather than searching a stale
        // view.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews views) {
        // Each lookup goes through the findViewById override and so searches contentView_.
        webText = (TextView) views.findViewById(R.id.webTextView);
        webLayout = (LinearLayout) views.findViewById(R.id.webLinear);
        logoImage = (ImageView) views.findViewById(R.id.profile_image);
        phoneText = (TextView) views.findViewById(R.id.phoneTextView);
        userNameText = (TextView) views.findViewById(R.id.userNameTv);
        descriptionLayout = (LinearLayout) views.findViewById(R.id.shopDetailLinear);
        ratingBar = (RatingBar) views.findViewById(R.id.ratingBar);
        descriptionText = (TextView) views.findViewById(R.id.detailTextView);
        addressLayout = (LinearLayout) views.findViewById(R.id.addressLinear);
        // The shop address line is bound to the view with id insertProductTv.
        shopUrlText = (TextView) views.findViewById(R.id.insertProductTv);
        // ShopInfoFragment.onResume shows this loading view and onEvent hides it.
        loadingView = (LinearLayout) views.findViewById(R.id.hideView);
        editButton = (FloatingActionButton) views.findViewById(R.id.editBtn);
        // Only the single edit button is exposed, because the menu is hidden below.
        actionMenu = (FloatingActionMenu) views.findViewById(R.id.actionButton);
        phoneLayout = (LinearLayout) views.findViewById(R.id.phoneLinear);
        addressText = (TextView) views.findViewById(R.id.addressTextView);

        if (editButton != null) {
            editButton.setOnClickListener(new EditShopClickListener(this));
        }
        // After these steps, the edit button with the edit icon is the tab's only visible action.
        actionMenu.setVisibility(View.GONE);
        editButton.setImageResource(R.drawable.edit);
        editButton.setVisibility(View.VISIBLE);
    }
}
