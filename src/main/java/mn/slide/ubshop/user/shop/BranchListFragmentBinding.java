/*
 * Connects BranchListFragment's views through the AndroidAnnotations notifier. onCreate installs
 * its own OnViewChangedNotifier, registers itself with it, creates branchAdapter and then restores
 * the previous notifier. Once the view exists, onViewCreated triggers onViewChanged. That method
 * finds the button, the list and the loading view by id, sets up a vertical list on the adapter
 * and attaches the add, tap and long-press listeners. findViewById searches only contentView_,
 * which is set in onCreateView and cleared in onDestroyView.
 */
package mn.slide.ubshop.user.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ContextBaseAdapter;
import mn.slide.ubshop.view.ItemClickSupport;

public final class BranchListFragmentBinding extends BranchListFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this notifier must be installed
        // first and the previous one put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // The adapter is created before super.onCreate so that it exists when onViewChanged hands
        // it to the list.
        branchAdapter = ContextBaseAdapter.newInstance(getActivity());
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after contentView_ is set, so the lookups in onViewChanged find the inflated
        // views.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView rather than searching a stale
        // view.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews views) {
        addBranchButton = (FloatingActionButton) views.findViewById(R.id.addBranchBtn);
        branchList = (RecyclerView) views.findViewById(R.id.branchList);
        loadingView = (LinearLayout) views.findViewById(R.id.hideView);

        if (addBranchButton != null) {
            addBranchButton.setOnClickListener(new AddBranchClickListener(this));
        }
        addBranchButton.setVisibility(View.VISIBLE);

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager)layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        branchList.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not change when the adapter's contents
        // change.
        branchList.setHasFixedSize(true);
        branchList.setAdapter(branchAdapter);

        // One ItemClickSupport on branchList carries both the long-press (delete) and the tap
        // (edit) listeners.
        final ItemClickSupport support = ItemClickSupport.addTo(branchList);
        support.setOnItemLongClickListener(new BranchLongClickListener(this));
        support.setOnItemClickListener(new BranchClickListener(this));
    }
}
