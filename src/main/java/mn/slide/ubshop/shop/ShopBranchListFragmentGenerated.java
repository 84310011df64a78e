/*
 * Adds view binding to the branch list fragment through the AndroidAnnotations notifier. onCreate
 * registers this fragment as listener and creates the adapter, and onCreateView keeps the root
 * view. onViewCreated then fires onViewChanged, which looks up branchList and calls init().
 * findViewById searches only the kept root, so lookups work between onCreateView and
 * onDestroyView.
 */
package mn.slide.ubshop.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ContextBaseAdapter;

public final class ShopBranchListFragmentGenerated extends ShopBranchListFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping this fragment's notifier in makes the static registration on the next line land
        // on it. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The adapter is created here so it already exists when init() sets it on the list.
        adapter = ContextBaseAdapter.newInstance(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the root before super makes findViewById return null from here on.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged() binds the views and calls init() after the base class has seen the
        // view.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public final View findViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        branchList = (RecyclerView) hasViews.findViewById(R.id.branchList);
        init();
    }
}
