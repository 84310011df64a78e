/*
 * Builds a StoreGridCard in code from the row_grid_shop layout, using the AndroidAnnotations
 * view-changed notifier to look up its child views. create runs onFinishInflate by hand, which
 * inflates the layout once. It then fills typeView, mainView, imageView and titleView through
 * onViewChanged.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mn.slide.ubshop.R;

public final class StoreGridCardView extends StoreGridCard implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean initialized = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    private StoreGridCardView(Context context) {
        super(context);
        // Swaps in this view's own notifier just long enough to register itself, then restores the
        // previous one, so other views' registrations are left as they were.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static StoreGridCard create(Context context) {
        StoreGridCardView view = new StoreGridCardView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        typeView = (ImageView) finder.findViewById(R.id.productType);
        mainView = (LinearLayout) finder.findViewById(R.id.mainView);
        imageView = (ImageView) finder.findViewById(R.id.productImageView);
        titleView = (TextView) finder.findViewById(R.id.titleTextView);
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again;
        // super.onFinishInflate still runs each time.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.row_grid_shop, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

}
