/*
 * Builds a GridProductCard whose content comes from row_grid_product. newInstance runs the
 * constructor, which registers the card on its own OnViewChangedNotifier, then calls
 * onFinishInflate to inflate the layout into the card and fire that notifier, so onViewChanged
 * looks up all ten views with findViewById. Only cards made this way have non-null fields for
 * bindProduct.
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

public final class InflatedGridProductCard extends GridProductCard implements OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static GridProductCard newInstance(Context context) {
        InflatedGridProductCard instance = new InflatedGridProductCard(context);
        instance.onFinishInflate();
        return instance;
    }

    private InflatedGridProductCard(Context context) {
        super(context);
        // The current notifier is swapped for this card's own just while registering, then
        // restored, so the listener goes onto onViewChangedNotifier_ and the surrounding notifier
        // is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // A later call to onFinishInflate skips inflation, so the layout is added only once and
        // the fields keep their first bindings.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.row_grid_product, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        soldLayout = (LinearLayout) hasViews.findViewById(R.id.soldProduct);
        mainLayout = (LinearLayout) hasViews.findViewById(R.id.mainView);
        imageView = (ImageView)hasViews.findViewById(R.id.productImageView);
        titleView = (TextView)hasViews.findViewById(R.id.titleTextView);
        categoryView = (TextView)hasViews.findViewById(R.id.categoryTextView);
        dateView = ((TextView)hasViews.findViewById(R.id.dateTextView));
        highlightLayout = (LinearLayout) hasViews.findViewById(R.id.highLightView);
        newView = (ImageView) hasViews.findViewById(R.id.newProduct);
        typeView = (ImageView) hasViews.findViewById(R.id.productType);
        priceView = ((TextView)hasViews.findViewById(R.id.priceTextView));
    }
}
