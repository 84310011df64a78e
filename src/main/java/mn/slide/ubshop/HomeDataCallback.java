/*
 * Retrofit callback for the home screen's data request. On failure it either retries the product
 * load or hides the loading layout and posts the error on the EventBus. On success it posts any
 * server error, stores the HomeData on the activity, drops one empty banner stack and passes the
 * data to the adapter.
 */
package mn.slide.ubshop;

import android.view.View;

import java.util.Iterator;

import mn.slide.ubshop.model.HomeData;
import mn.slide.ubshop.model.Stack;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class HomeDataCallback
    implements Callback
{

    HomeDataCallback(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public void failure(RetrofitError retrofiterror)
    {
        // An error whose text contains java.io.EOFException is retried by loading the products
        // again instead of being reported; a null error goes to the reporting branch.
        if(retrofiterror != null && retrofiterror.toString().contains("java.io.EOFException"))
        {
            activity.loadProducts();
        } else
        {
            activity.contentLayout.setVisibility(View.GONE);
            de.greenrobot.event.EventBus.getDefault().post(retrofiterror);
        }
    }

    public void success(Object obj, Response response)
    {
        SuperModel supermodel = (SuperModel)obj;
        activity.contentLayout.setVisibility(View.GONE);
        // A server error is posted but does not stop the data below from being used.
        if(supermodel.getError() != null && supermodel.getError().length() > 0)
        {
            SuperError superror = new SuperError(supermodel.getError());
            de.greenrobot.event.EventBus.getDefault().post(superror);
        }
        if(supermodel.getData() != null)
        {
            activity.homeData = (HomeData)supermodel.getData();
            // drop the first banner stack that has no banners
            Iterator iterator = ((HomeData)supermodel.getData()).getStack().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Stack stack = (Stack)iterator.next();
                // Skips non-banner stacks and banner stacks whose list has items; only a banner
                // stack whose list is null or empty reaches the removal.
                if(!stack.getType().equalsIgnoreCase("banner") || stack.getBanner() != null && stack.getBanner().size() != 0)
                    continue;
                ((HomeData)supermodel.getData()).getStack().remove(stack);
                // Stopping right after the removal also keeps the iterator from advancing over a
                // list that was changed under it.
                break;
            } while(true);

            activity.adapter.setHomeData((HomeData)supermodel.getData());
        }
    }

    final HomeActivity activity;
}
