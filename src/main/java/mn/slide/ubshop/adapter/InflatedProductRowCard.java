/*
 * Builds a ProductRowCard filled from row_product_special. newInstance calls the constructor,
 * which registers the card on its own OnViewChangedNotifier, then onFinishInflate, which inflates
 * once and fires the notifier so onViewChanged binds the ten views that ProductBundleAdapter
 * writes to.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class InflatedProductRowCard extends ProductRowCard implements OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ProductRowCard newInstance(Context context) {
        InflatedProductRowCard instance = new InflatedProductRowCard(context);
        instance.onFinishInflate();
        return instance;
    }

    private InflatedProductRowCard(Context context) {
        super(context);
        // The current notifier is swapped for this card's own only during registration and then
        // restored, so the listener lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes any later onFinishInflate call skip inflation, so the layout is added to
        // the card only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.row_product_special, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        soldLayout = (LinearLayout) hasViews.findViewById(R.id.soldProduct);
        titleView = (TextView)hasViews.findViewById(R.id.titleTextView);
        typeView = (ImageView)hasViews.findViewById(R.id.productType);
        priceView = (TextView)hasViews.findViewById(R.id.priceTextView);
        highlightLayout = (LinearLayout) hasViews.findViewById(R.id.highLightView);
        newView = (ImageView) hasViews.findViewById(R.id.newProduct);
        dateView = (TextView)hasViews.findViewById(R.id.dateTextView);
        mainLayout = (LinearLayout) hasViews.findViewById(R.id.mainView);
        categoryView = (TextView)hasViews.findViewById(R.id.categoryTextView);
        imageView = (ImageView)hasViews.findViewById(R.id.productImageView);

        // Done after the lookups so mainLayout is set; every row gets a white background whatever
        // the layout itself declares.
        mainLayout.setBackgroundResource(R.color.white);
    }
}
