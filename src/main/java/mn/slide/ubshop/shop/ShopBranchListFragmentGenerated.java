package mn.slide.ubshop.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.a.a_2;
import org.androidannotations.api.a.b_2;
import org.androidannotations.api.a.c_2;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.StoreAdapter_;

public final class ShopBranchListFragmentGenerated extends ShopBranchListFragment implements a_2, b_2 {

    private final c_2 onViewChangedNotifier_ = new c_2();
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while the base onCreate runs, then restores the
        // previous one.
        c_2 previousNotifier = c_2.a(onViewChangedNotifier_);
        c_2.a((b_2) this);
        // The adapter is created before super.onCreate so that it exists when init() runs.
        adapter = StoreAdapter_.getInstance_(getActivity());
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so findViewById returns null after the view is destroyed.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers a(), which binds the views and calls init() after the base class has seen the
        // view.
        onViewChangedNotifier_.a((a_2) this);
    }

    @Override
    public final View findViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public final void a(a_2 hasViews) {
        branchList = (RecyclerView) hasViews.findViewById(R.id.branchList);
        // init() needs both branchList and adapter set.
        init();
    }
}
