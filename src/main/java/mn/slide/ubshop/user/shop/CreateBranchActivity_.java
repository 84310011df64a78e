/*
 * Subclass of CreateBranchActivity that reads the store and storeID intent extras and binds the
 * form's views, wiring the image, submit and location views to listener classes. Binding goes
 * through an OnViewChangedNotifier: each setContentView overload notifies it, and onViewChanged
 * then finds the views and calls populateForm. The form is therefore filled as soon as the layout
 * is set.
 */
package mn.slide.ubshop.user.shop;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.MaterialSpinner;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateBranchActivity_ extends CreateBranchActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Missing keys leave store and storeId as they were, so without a store extra the screen stays
     * in create mode.
     */
    private void injectExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("store")) {
                this.store = extras_.getParcelable("store");
            }
            if (extras_.containsKey("storeID")) {
                this.storeId = extras_.getInt("storeID");
            }
        }
    }

    /**
     * Extras are injected before super.onCreate because super.onCreate calls setContentView, which
     * triggers onViewChanged and then populateForm, and both read store. This activity's notifier
     * is made current only for that call, and the previous one is restored afterwards.
     */
    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(android.view.View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Re-reads the extras when a new intent is set, but the form is not filled again here.
     */
    @Override
    public final void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * A view that is not found stays null and gets no listener, yet populateForm still runs and
     * uses toolbar and the other views directly.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        phone2Edit = (EditText) hasViews.findViewById(R.id.phoneNumber2Ed);
        addressBox = (RelativeLayout) hasViews.findViewById(R.id.venueAddressBox);
        addressEdit = (EditText) hasViews.findViewById(R.id.shopAddressEd);
        descriptionEdit = (EditText) hasViews.findViewById(R.id.shopDescEd);
        loadingView = (LinearLayout) hasViews.findViewById(R.id.hideView);
        nameEdit = (EditText) hasViews.findViewById(R.id.shopNameEd);
        toolbar = (android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar);
        phoneEdit = (EditText) hasViews.findViewById(R.id.phoneNumberEd);
        logoView = (ImageView) hasViews.findViewById(R.id.shopLogo);
        scrollView = (ScrollView) hasViews.findViewById(R.id.scrollView);
        submitButton = (Button) hasViews.findViewById(R.id.createShopButton);
        chooseLocationButton = (Button) hasViews.findViewById(R.id.chooseLocationBtn);
        citySpinner = (MaterialSpinner) hasViews.findViewById(R.id.spinner);
        if (logoView != null) {
            logoView.setOnClickListener(new BranchImageClickListener(this));
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new BranchSubmitClickListener(this));
        }
        if (chooseLocationButton != null) {
            chooseLocationButton.setOnClickListener(new BranchLocationClickListener(this));
        }
        this.populateForm();
    }

    /**
     * On SDK versions below 5, the first back press (repeat count 0) calls onBackPressed;
     * super.onKeyDown still runs for every key.
     */
    @Override
    public final boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case android.view.KeyEvent.KEYCODE_BACK: {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
