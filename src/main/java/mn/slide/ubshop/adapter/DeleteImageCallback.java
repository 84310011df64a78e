/*
 * Retrofit callback for deleting a product image. Network failures and any non-empty server error
 * are posted on the default EventBus. A true data flag removes the image's param from the item's
 * image list provider.
 */
package mn.slide.ubshop.adapter;

import de.greenrobot.event.EventBus;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class DeleteImageCallback implements Callback {
    final ProductImageView item;

    DeleteImageCallback(ProductImageView item)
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
        // An error message does not skip the data check below, so a response carrying both an
        // error and true data still removes the image.
        if(model.getError() != null && model.getError().length() > 0){
            SuperError se = new SuperError(model.getError());
            EventBus.getDefault().post(se);
        }
        if(model.getData() != null){
            // The data must be a Boolean for this cast; false or null leaves the image in the
            // list.
            if((Boolean) model.getData()){
                item.imageListProvider.removeImage(item.imageParam);
            }
        }
    }
}
