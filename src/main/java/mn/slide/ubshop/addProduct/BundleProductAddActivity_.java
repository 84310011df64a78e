/*
 * Binds BundleProductAddActivity to its intent and layout. onCreate creates the adapter and reads
 * the bundleData and products extras before the parent's onCreate runs. The parent's
 * setContentView then reaches the overrides here, which notify helper. onViewChanged then looks up
 * the views, attaches the click listeners and calls initViews.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ProductListAdapterFactory;
import mn.slide.ubshop.model.BundleData;

public final class BundleProductAddActivity_ extends BundleProductAddActivity
    implements HasViews, OnViewChangedListener {
    /**
     * Holds the listener registered during onCreate and calls it after each setContentView.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    /**
     * Fields keep their current values for keys the intent lacks, or when there are no extras at
     * all.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("bundleData")) {
                bundleData = (BundleData) extras.getParcelable("bundleData");
            }
            if (extras.containsKey("products")) {
                products = extras.getParcelableArrayList("products");
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 a first back press calls onBackPressed here; the key still goes to the
        // superclass afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) &&
                (keyCode == KeyEvent.KEYCODE_BACK) &&
                (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes bundleData and products but does not rerun initViews.
        injectExtras();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Making helper the current notifier lets registerOnViewChangedListener add this activity
        // to it; the previous notifier is restored once creation ends.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Adapter and extras must be ready before super.onCreate, whose setContentView leads to
        // initViews, which uses both.
        productAdapter = ProductListAdapterFactory.create(this);
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        priceField = ((EditText) hasViews.findViewById(R.id.priceEd));
        addButton = ((Button) hasViews.findViewById(R.id.addButton));
        productRecycler = ((UltimateRecyclerView) hasViews.findViewById(R.id.mineproductList));
        hideView = hasViews.findViewById(R.id.hideView);
        View view = hasViews.findViewById(R.id.addProductButton);
        if (view != null) {
            view.setOnClickListener(new ChooseProductClickListener(this));
        }
        if (addButton != null) {
            addButton.setOnClickListener(new SaveClickListener(this));
        }
        initViews();
    }
}
