/*
 * Retrofit callback for the user request made at splash time. A failure shows the no-internet
 * layout and posts the error. A success stores the session cookie, starts the GCM service, posts
 * any server error and, when user data is present, saves it and replaces the splash screen with
 * the home screen.
 */
package mn.slide.ubshop;

import android.content.Intent;
import android.view.View;

import java.util.Iterator;

import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;
import mn.slide.ubshop.model.UserData;
import mn.slide.ubshop.service.GCMService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

final class SplashUserCallback
    implements Callback
{

    SplashUserCallback(SplashActivity splashactivity)
    {
        activity = splashactivity;
    }

    public void failure(RetrofitError retrofiterror)
    {
        // Showing the no-internet layout exposes the retry button; the posted error makes the
        // application show its connection dialog.
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.loaderView.setVisibility(View.GONE);
        de.greenrobot.event.EventBus.getDefault().post(retrofiterror);
    }

    public void success(Object obj, Response response)
    {
        SuperModel supermodel = (SuperModel)obj;
        // store the first session cookie sent by the server
        if(response != null && response.getHeaders() != null && response.getHeaders().size() > 0)
        {
            Iterator iterator = response.getHeaders().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Header header = (Header)iterator.next();
                // Header names are compared without regard to case, and headers with a null name
                // are skipped.
                if(header.getName() == null || !header.getName().equalsIgnoreCase("set-cookie"))
                    continue;
                UbShopApplication.getInstance().setCookie(header.getValue());
                break;
            } while(true);
        }
        // The GCM service starts on every success, even when the response carries an error.
        Intent gcmIntent = new Intent(activity, GCMService.class);
        activity.startService(gcmIntent);

        // The error is handled by the application's onEvent(SuperError), which shows a dialog.
        if(supermodel.getError() != null && supermodel.getError().length() > 0)
        {
            SuperError superror = new SuperError(supermodel.getError());
            de.greenrobot.event.EventBus.getDefault().post(superror);
        }
        // Only a response with data moves on; an error-only response leaves the splash screen up
        // with the loader still visible.
        if(supermodel.getData() != null)
        {
            activity.saveUser((UserData)supermodel.getData());
            activity.loaderView.setVisibility(View.GONE);
            Intent intent = new Intent(activity, HomeActivity_.class);
            activity.startActivity(intent);
            // Finishing the splash means Back from home does not return to it.
            activity.finish();
        }
    }

    final SplashActivity activity;
}
