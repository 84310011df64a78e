/*
 * Binds CreateShopActivity to its layout and intent using the AndroidAnnotations view notifier.
 * The setContentView call in the parent's onCreate fires onViewChanged. onViewChanged looks up
 * each view, attaches the location, logo and submit click listeners, and then calls populateViews.
 * The "store" extra is read before super.onCreate, so populateViews already sees edit mode.
 */
package mn.slide.ubshop.user.shop;

import android.content.Intent;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.view.MaterialSpinner;

public final class CreateShopActivity_
    extends CreateShopActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only for the duration of super.onCreate, and the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must come before super.onCreate, because populateViews runs inside it and branches on
        // store.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // No extras means store stays null and the form is in create mode.
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("store")) {
            store = ((Store) extras_.getParcelable("store"));
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listener, so the views are rebound whenever
        // the content is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A new intent reloads store, but the form is not repopulated here.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed itself only below SDK level ECLAIR; on later levels the key goes
        // straight to the platform.
        if ((SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) 
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        phoneNumber2Ed = ((EditText) hasViews.findViewById(R.id.phoneNumber2Ed));
        shopLogo = ((ImageView) hasViews.findViewById(R.id.shopLogo));
        citySpinner = ((MaterialSpinner) hasViews.findViewById(R.id.spinner));
        shopAddressEd = ((EditText) hasViews.findViewById(R.id.shopAddressEd));
        createShopButton = ((Button) hasViews.findViewById(R.id.createShopButton));
        emailEd = ((EditText) hasViews.findViewById(R.id.emailEd));
        websiteEd = ((EditText) hasViews.findViewById(R.id.websiteEd));
        shopDescEd = ((EditText) hasViews.findViewById(R.id.shopDescEd));
        phoneNumberEd = ((EditText) hasViews.findViewById(R.id.phoneNumberEd));
        loadingView = ((LinearLayout) hasViews.findViewById(R.id.hideView));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        ubshopUrlEd = ((EditText) hasViews.findViewById(R.id.ubshopUrlEd));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
        chooseLocationButton = ((Button) hasViews.findViewById(R.id.chooseLocationBtn));
        venueAddressBox = ((RelativeLayout) hasViews.findViewById(R.id.venueAddressBox));
        shopNameEd = ((EditText) hasViews.findViewById(R.id.shopNameEd));
        // findViewById returns null when the layout lacks an id, so listeners are attached only to
        // the views that were found.
        if (chooseLocationButton != null) {
            chooseLocationButton.setOnClickListener(new OpenChooseLocationListener(this));
        }
        if (shopLogo != null) {
            shopLogo.setOnClickListener(new OpenImagePickerListener(this));
        }
        if (createShopButton != null) {
            createShopButton.setOnClickListener(new SubmitClickListener(this));
        }
        // Runs last, after every field has been assigned.
        populateViews();
    }

}
