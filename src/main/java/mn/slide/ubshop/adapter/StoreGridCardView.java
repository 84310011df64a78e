package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mn.slide.ubshop.R;

public final class StoreGridCardView extends StoreGridCard implements org.androidannotations.api.a.a_2, org.androidannotations.api.a.b_2 {

    private boolean initialized = false;
    private final org.androidannotations.api.a.c_2 viewNotifier = new org.androidannotations.api.a.c_2();

    private StoreGridCardView(Context context) {
        super(context);
        org.androidannotations.api.a.c_2 previousNotifier = org.androidannotations.api.a.c_2.a(viewNotifier);
        org.androidannotations.api.a.c_2.a((org.androidannotations.api.a.b_2) this);
        org.androidannotations.api.a.c_2.a(previousNotifier);
    }

    /**
     * The constructor does not inflate. create calls onFinishInflate itself so the child views
     * exist before the card is returned.
     */
    public static StoreGridCard create(Context context) {
        StoreGridCardView view = new StoreGridCardView(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * These ids must exist in row_grid_shop, or the fields stay null.
     */
    @Override
    public final void a(org.androidannotations.api.a.a_2 finder) {
        typeView = (ImageView) finder.findViewById(R.id.productType);
        mainView = (LinearLayout) finder.findViewById(R.id.mainView);
        imageView = (ImageView) finder.findViewById(R.id.productImageView);
        titleView = (TextView) finder.findViewById(R.id.titleTextView);
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout twice.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.row_grid_shop, this);
            // Child fields are assigned only here, after inflation; before this they are null.
            viewNotifier.a((org.androidannotations.api.a.a_2) this);
        }
        super.onFinishInflate();
    }

}
