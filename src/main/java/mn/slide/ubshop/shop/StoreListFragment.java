/*
 * Subclass of ShopProductListFragment that binds its recycler and loading views through the
 * AndroidAnnotations notifier, then calls init. onCreate creates the product list adapter and
 * registers for view notifications; onCreateView keeps the inflated view so findViewById can
 * search it, and onViewCreated fires the notification that runs onViewChanged.
 */
package mn.slide.ubshop.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ProductListAdapterFactory;

public final class StoreListFragment extends ShopProductListFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews hasViews) {
        recyclerView = (UltimateRecyclerView) hasViews.findViewById(R.id.recyclerView);
        loadingView = hasViews.findViewById(R.id.hideView);
        init();
    }

    @Override
    public final View findViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is set before super.onCreate so it exists before any view setup.
        adapter = ProductListAdapterFactory.create(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so lookups after the view is destroyed return null instead of stale views.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified only after super.onViewCreated, so the view hierarchy is complete when init
        // runs.
        onViewChangedNotifier.notifyViewChanged(this);
    }

}
