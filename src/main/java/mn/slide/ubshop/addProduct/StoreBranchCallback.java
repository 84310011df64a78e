package mn.slide.ubshop.addProduct;

import android.view.View;

import mn.slide.ubshop.adapter.SelectableUserRowView;
import mn.slide.ubshop.adapter.StoreRowView;
import mn.slide.ubshop.model.ProductBranch;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

/**
 * Lists the store's branches as checkbox rows, each marked isMine as checked: all for a new
 * product, the product's own ones when editing. Rows are tracked in storeCheckBoxes, keyed by their
 * Store.
 */
final class StoreBranchCallback implements Callback<SuperModel<Store>> {
    final ProductAddActivity activity;

    StoreBranchCallback(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void failure(RetrofitError error) {
        activity.progressLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(error);
    }

    @Override
    public final void success(SuperModel<Store> model, Response response) {
        activity.progressLayout.setVisibility(View.GONE);

        if(model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }

        if((model.getData() != null) && (model.getData().getBranches() != null) && (model.getData().getBranches().size() > 0)) {
            activity.branchLayout.setVisibility(View.VISIBLE);
            // The container and storeCheckBoxes are cleared together, so a reload (or the edit
            // screen's StoreBranchesCallback) does not stack rows or send a branch twice.
            activity.branchContainer.removeAllViews();
            activity.storeCheckBoxes.clear();
            activity.stores = model.getData().getBranches();

            for (Store store : model.getData().getBranches()) {
                StoreRowView row = SelectableUserRowView.create(activity);
                row.bind(store);
                // A new product starts in every branch; an edited one keeps its own branches.
                boolean checked = !activity.editing;
                if (activity.editing && activity.product.getProductBranches() != null) {
                    for (ProductBranch branch : activity.product.getProductBranches()) {
                        checked = checked || branch.getBranch().getId() == store.getId();
                    }
                }
                row.checkBox.setChecked(checked);
                store.isMine = checked;
                activity.storeCheckBoxes.put(store, row.checkBox);

                activity.branchContainer.addView(row);
            }
        }
        else
            activity.branchLayout.setVisibility(View.GONE);
    }
}
