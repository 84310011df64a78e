package mn.slide.ubshop.addProduct;

import android.view.View;

import mn.slide.ubshop.adapter.SelectableUserRowView;
import mn.slide.ubshop.adapter.StoreRowView;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

/**
 * Lists the store's branches as checkbox rows, all checked at start and each marked isMine. Rows
 * are tracked in storeCheckBoxes, keyed by their Store.
 */
final class StoreBranchCallback implements Callback<SuperModel<Store>> {
    final ProductAddActivity activity;

    StoreBranchCallback(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void failure(RetrofitError error) {
        activity.progressLayout.setVisibility(8);
        EventBus.getDefault().post(error);
    }

    @Override
    public final void success(SuperModel<Store> model, Response response) {
        activity.progressLayout.setVisibility(8);

        if(model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }

        if((model.getData() != null) && (model.getData().getBranches() != null) && (model.getData().getBranches().size() > 0)) {
            activity.branchLayout.setVisibility(View.VISIBLE);
            // The container is cleared so a reload does not stack rows. storeCheckBoxes is not
            // cleared here.
            activity.branchContainer.removeAllViews();
            activity.stores = model.getData().getBranches();

            for (Store store : model.getData().getBranches()) {
                StoreRowView row = SelectableUserRowView.create(activity);
                row.bind(store);
                row.checkBox.setChecked(true);
                store.isMine = true;
                activity.storeCheckBoxes.put(store, row.checkBox);

                activity.branchContainer.addView(row);
            }
        }
        else
            activity.branchLayout.setVisibility(8);
    }
}
