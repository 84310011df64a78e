/*
 * Subclass that reads the "product" extra from the intent and binds views and click listeners by
 * id once content is set. onCreate installs its own OnViewChangedNotifier, registers itself and
 * reads extras, and only then runs the parent onCreate. The parent's setContentView triggers
 * onViewChanged, which looks up the views, wires the two buttons and calls loadProductComponents,
 * so product and all four view fields are ready at that point.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;

public final class ComponentActivity_ extends ComponentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so this listener registration
        // applies only to this activity's view setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so product is already read when setContentView leads to
        // loadProductComponents.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // HasViews wants a plain View lookup; the framework's is generic since API 26.
        return super.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so views are rebound whichever form the content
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
        // Re-reads extras for a new intent, which updates product, but components are not reloaded
        // here.
        loadIntentExtras();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        hideView = hasViews.findViewById(R.id.hideView);
        descTextView = ((TextView) hasViews.findViewById(R.id.descTextView));
        productDetailLinear = ((LinearLayout) hasViews.findViewById(R.id.productDetailLinear));
        container = ((LinearLayout) hasViews.findViewById(R.id.container));
        {
            View view = hasViews.findViewById(R.id.backButton);
            // A listener is attached only when the layout contains that button.
            if (view!= null) {
                view.setOnClickListener(new ComponentCloseClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.createButton);
            if (view!= null) {
                view.setOnClickListener(new ProductChooseClickListener(this));
            }
        }
        // Called last, after hideView, descTextView and container, which it uses, are assigned.
        loadProductComponents();
    }

    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, product keeps its current value, which is null on first creation.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("product")) {
            product = ((Product) extras_.getParcelable("product"));
        }
    }

}
