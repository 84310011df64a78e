/*
 * Builds a NewsRowView filled from row_news. newInstance calls the constructor, which registers
 * the row on its own OnViewChangedNotifier, and then onFinishInflate, which inflates the layout
 * once and fires the notifier so onViewChanged binds the thumbnail, date, title and subtitle views
 * used by NewsListAdapter.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class InflatedNewsRowView extends NewsRowView implements OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static NewsRowView newInstance(Context context) {
        InflatedNewsRowView instance = new InflatedNewsRowView(context);
        instance.onFinishInflate();
        return instance;
    }

    private InflatedNewsRowView(Context context) {
        super(context);
        // The current notifier is replaced by this row's own only while the listener is
        // registered, then restored, so the listener is attached to onViewChangedNotifier_ and the
        // surrounding notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.row_news, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thumbView = (ImageView) hasViews.findViewById(R.id.productImageView);
        dateView = (TextView) hasViews.findViewById(R.id.dateTime);
        titleView = (TextView) hasViews.findViewById(R.id.newsTitle);
        subtitleView = (TextView) hasViews.findViewById(R.id.subTitle);
    }
}
