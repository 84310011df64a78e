/*
 * Section row view whose setup must run in a fixed order. The private constructor makes its own
 * notifier current, registers itself with it, builds the four list adapters and restores the
 * previous notifier. create then calls onFinishInflate, which inflates home_section once and
 * notifies, so onViewChanged binds the child views and attaches the click, scroll and touch
 * listeners. Instances come only from create, returned as the CategoryStackView base type.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class HomeSectionView extends CategoryStackView implements OnViewChangedListener {
    /**
     * Guards the one-time inflate, so a repeated onFinishInflate call does not add the layout's
     * children a second time.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private HomeSectionView(Context context) {
        super(context);
        // The registration goes to the notifier made current just here, annotationHelper, so the
        // later notifyViewChanged on it reaches onViewChanged. The previous notifier is saved and
        // put back at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.itemHelper = ContextNewsAdapter.newInstance(getContext());
        this.itemAdapter = RecentProductAdapterFactory.create(getContext());
        this.productAdapter = ProductAdapterFactory.create(getContext());
        this.rowAdapter = GenericListAdapterFactory.create(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.home_section, this);
            // findViewById serves as the lookup inside onViewChanged. It has to run after inflate
            // so that the ids resolve to the inflated children.
            this.annotationHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    public static CategoryStackView create(Context context) {
        HomeSectionView homeSectionView = new HomeSectionView(context);
        homeSectionView.onFinishInflate();
        return homeSectionView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.arrowIcon = (ImageView) hasViews.findViewById(R.id.right_arrow);
        this.titleView = (TextView) hasViews.findViewById(R.id.titleTextView);
        this.expandedLabel = (TextView) hasViews.findViewById(R.id.allNoticeBtn);
        this.loadingView = (LinearLayout) hasViews.findViewById(R.id.hideView);
        this.productList = (RecyclerView) hasViews.findViewById(R.id.recyclerView);
        this.headerLayout = (RelativeLayout) hasViews.findViewById(R.id.headerView);
        if (this.arrowIcon != null) {
            this.arrowIcon.setOnClickListener(new ArrowClickListener(this));
        }
        if (this.headerLayout != null) {
            this.headerLayout.setOnClickListener(new HeaderClickListener(this));
        }
        // productList is used without a null check, so the layout must contain the recyclerView
        // id. Items scroll horizontally, and setHasFixedSize tells RecyclerView that item changes
        // do not alter the list's own size.
        this.productList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.productList.setHasFixedSize(true);

        this.productList.addOnScrollListener(new ParentScrollListener(this));
        this.productList.setOnTouchListener(new ParentTouchListener(this));

    }
}
