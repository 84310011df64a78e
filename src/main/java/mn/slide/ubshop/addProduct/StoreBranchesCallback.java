/*
 * Builds the branch picker from a store reply. With no branches, the branch section is hidden.
 * Otherwise one selectable row per branch is added, ticked when the product already lists that
 * branch. Each branch is also flagged isMine and mapped to its check box in storeCheckBoxes for
 * the activity to read later. The progress layout is hidden on every reply.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

import de.greenrobot.event.EventBus;
import mn.slide.ubshop.adapter.SelectableUserRowView;
import mn.slide.ubshop.adapter.StoreRowView;
import mn.slide.ubshop.model.ProductBranch;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class StoreBranchesCallback implements Callback {
    final ProductAddActivity activity;

    StoreBranchesCallback(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void success(Object obj, Response response) {
        SuperModel superModel = (SuperModel) obj;
        activity.progressLayout.setVisibility(View.GONE);
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            EventBus.getDefault().post(new SuperError(superModel.getError()));
        }
        if (superModel.getData() == null || ((Store) superModel.getData()).getBranches() == null || ((Store) superModel.getData()).getBranches().size() <= 0) {
            activity.branchLayout.setVisibility(View.GONE);
            return;
        }
        activity.branchLayout.setVisibility(View.VISIBLE);
        // Old rows and their map entries are cleared so that a repeated reply (or StoreBranchCallback)
        // does not duplicate them.
        activity.branchContainer.removeAllViews();
        activity.storeCheckBoxes.clear();
        // The stores list is replaced with the new branch list, so it stays in step with the rows
        // and map entries built below.
        activity.stores = ((Store) superModel.getData()).getBranches();
        for (Store store : activity.stores) {
            StoreRowView create = SelectableUserRowView.create(activity);
            create.bind(store);
            // z ends true if any of the product's branches matches this store's id; the loop keeps
            // going after a match but never resets z. For example, store id 5 against branch ids 3
            // and 5 gives true.
            boolean z = false;
            for (ProductBranch branch : activity.product.getProductBranches()) {
                z = store.getId() == branch.getBranch().getId() ? true : z;
            }
            store.isMine = z;
            create.checkBox.setChecked(z);
            activity.storeCheckBoxes.put(store, create.checkBox);
            activity.branchContainer.addView(create);
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        activity.progressLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(retrofitError);
    }
}
