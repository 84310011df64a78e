/*
 * Subclass that reads the "isChange" extra and binds the list, toolbar, overlay, no-internet view
 * and add button by id. onCreate installs its own notifier, registers itself and loads extras
 * before running the parent onCreate. The parent's setContentView then fires onViewChanged, which
 * assigns the fields and calls setupViews. This order means isChange is known before setupViews
 * uses it for the title.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class MultiSelectProductActivity_ extends MultiSelectProductActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is put back after super.onCreate, limiting this registration to
        // this activity's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must precede super.onCreate so isChange is set before setContentView leads to
        // setupViews.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so fields are rebound whichever form the content
        // takes.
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
        super.setIntent(newIntent);
        // A new intent updates isChange, but setupViews is not re-run, so the title keeps its
        // earlier text.
        loadIntentExtras();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        noInternet = ((LinearLayout) hasViews.findViewById(R.id.noInternet));
        productList = ((UltimateRecyclerView) hasViews.findViewById(R.id.mineproductList));
        addButton = ((FloatingActionButton) hasViews.findViewById(R.id.addButton));
        hideView = hasViews.findViewById(R.id.hideView);
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        // The refresh listener is attached only when the layout contains the button.
        if (addButton!= null) {
            addButton.setOnClickListener(new MultiSelectRefreshClickListener(this));
        }
        // Runs last because it uses toolbar and productList, and loadProducts uses hideView and
        // noInternet.
        setupViews();
    }

    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras leave isChange false, which selects bundle mode.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("isChange")) {
            isChange = extras_.getBoolean("isChange");
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed by hand
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key event still reaches super.onKeyDown after the manual onBackPressed call.
        return super.onKeyDown(keyCode, event);
    }

}
