/*
 * Retrofit callback for marking a product image as the main one. Failures and server errors go to
 * the default EventBus. A true data flag leaves the item's image as the only main image in the
 * provider's list, which is then refreshed.
 */
package mn.slide.ubshop.adapter;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.model.ProductImageParam;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SetMainImageCallback implements Callback {
    final ProductImageView item;

    SetMainImageCallback(ProductImageView item)
    {
        super();
        this.item = item;
    }

    @Override
    public final void failure(RetrofitError error)
    {
        EventBus.getDefault().post(error);
    }

    @Override
    public final void success(Object result, Response response)
    {
        SuperModel model = (SuperModel) result;
        if(model.getError() != null && model.getError().length() > 0){
            SuperError se = new SuperError(model.getError());
            EventBus.getDefault().post(se);
        }
        if(model.getData() != null){
            if((Boolean) model.getData()){
                // Each param's image is compared by id with this item's image. The match gets the
                // main flag on both the model and the param, and all others lose it. Params still
                // without a ProductImage are skipped.
                for(ProductImageParam productImageParam : this.item.imageListProvider.getImages()){
                    if(productImageParam.productImage != null){
                        if(this.item.imageParam.productImage.getId() == productImageParam.productImage.getId()){
                            productImageParam.productImage.setIs_main(true);
                            productImageParam.isMain = true;
                        }else{
                            productImageParam.productImage.setIs_main(false);
                            productImageParam.isMain = false;
                        }
                    }

                }
                this.item.imageListProvider.notifyDataSetChanged();
            }
        }
    }
}
