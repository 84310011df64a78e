/*
 * Lists the gifts attached to the product passed in the intent and removes one after the user
 * confirms. Both the list adapter and the grid adapter get the product's gift list. Tapping a row
 * opens a confirmation dialog and then calls connection.removeGift. On success, the screen closes
 * with RESULT_OK so the detail screen's request 1004 reloads the product. finish always sets
 * RESULT_OK, so any exit reports a change.
 */
package mn.slide.ubshop.product;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.BaseListActivity;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductGift;
import mn.slide.ubshop.model.SuperModel;
import mn.slide.ubshop.view.ItemClickSupport;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RemoveGiftActivity extends BaseListActivity<ProductGift> {

    /**
     * Set from the extras before onCreate; loadData and the remove call both depend on it.
     */
    Product product;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ultimate_recyclerview);
    }

    /**
     * The gifts come from the parcel and not from a server query, so the list reflects the product
     * when this screen was opened.
     */
    @Override final public void loadData() {
        listAdapter.setItems(product.getGifts());
        gridAdapter.setItems(product.getGifts());
    }

    @Override final public void initAdapters() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        setTitle("Бэлэг хасах");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(recyclerView.mRecyclerView);
        itemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override public void onItemClicked(RecyclerView recyclerView, final int position, View v) {
                // The confirmation text names the gift at the tapped position, read from
                // listAdapter.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(RemoveGiftActivity.this).content(String.format("Та \"%s\" борообс хасахдаа итгэлтэй байна уу", listAdapter.getItem(position).getGift().getTitle())).positiveText("Тийм").negativeText("Үгүй").callback(new MaterialDialog.ButtonCallback() {
                    @Override public void onPositive(MaterialDialog dialog) {
                        final MaterialDialog materialDialog = showProgressDialog("Хасаж байна", false);
                        // Sends the product id and the id of the ProductGift entry at that
                        // position, not the id of the gift product itself.
                        connection.removeGift(product.getId(), listAdapter.getItem(position).getId(), new Callback<SuperModel<Boolean>>() {
                            @Override public void success(SuperModel<Boolean> result, Response response) {
                                // A refused removal (e.g. user_not_logged) keeps the gift and goes to the error dialog.
                                if (result.getError() != null && result.getError().length() > 0) {
                                    materialDialog.dismiss();
                                    de.greenrobot.event.EventBus.getDefault().post(new mn.slide.ubshop.model.SuperError(result.getError()));
                                    return;
                                }
                                // The row is removed locally before finishing, and finish sets the
                                // same result again.
                                listAdapter.remove(listAdapter.getItem(position));
                                materialDialog.dismiss();
                                showSuccessToast("Бэлэг амжилттай хаслаа");
                                setResult(RESULT_OK, null);
                                finish();
                            }

                            @Override public void failure(RetrofitError error) {
                                // On a network failure the dialog is closed and the screen stays
                                // open with the gift still listed.
                                materialDialog.dismiss();
                                setError(error);
                            }
                        });
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Ends the screen with the gifts as they now are on the server; the detail screen refetches.
     */
    final void save() {
        finish();
    }

    /**
     * Every exit, including toolbar back and save, reports RESULT_OK with no data, so the detail
     * screen always reloads after this screen closes.
     */
    @Override public void finish() {
        setResult(RESULT_OK, null);
        super.finish();
    }
}
