/*
 * Builds a GridNewsCard that inflates row_grid_news into itself and binds the card's view fields.
 * newInstance runs the constructor, which registers the card with its own OnViewChangedNotifier,
 * then calls onFinishInflate, which inflates once and makes that notifier call onViewChanged with
 * findViewById so the fields are looked up in the new layout.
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

public final class InflatedGridNewsCard extends GridNewsCard implements OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static GridNewsCard newInstance(Context context) {
        InflatedGridNewsCard instance = new InflatedGridNewsCard(context);
        instance.onFinishInflate();
        return instance;
    }

    private InflatedGridNewsCard(Context context) {
        super(context);
        // The current notifier is swapped for this card's own one just long enough to register the
        // listener, then put back, so the registration lands on onViewChangedNotifier_ and the
        // surrounding notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.row_grid_news, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        priceView = ((TextView)hasViews.findViewById(R.id.descTextView));
        dateView = ((TextView)hasViews.findViewById(R.id.dateTextView));
        mainLayout = (LinearLayout) hasViews.findViewById(R.id.mainView);
        titleView = (TextView)hasViews.findViewById(R.id.titleTextView);
        imageView = (ImageView)hasViews.findViewById(R.id.productImageView);
        mainLayout.setBackgroundResource(R.drawable.selector_row_view);
    }
}
