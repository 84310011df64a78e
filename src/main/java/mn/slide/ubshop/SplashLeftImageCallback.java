/*
 * Retrofit callback that stores the side image and the image URL prefix received at splash time.
 */
package mn.slide.ubshop;

import mn.slide.ubshop.model.LeftImage;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SplashLeftImageCallback
	implements Callback
{

	SplashLeftImageCallback(SplashActivity splashactivity)
	{
		activity = splashactivity;
	}

	/**
	 * Failures are ignored: nothing is shown and nothing is stored.
	 */
	public void failure(RetrofitError retrofiterror)
	{
	}

	public void success(Object obj, Response response)
	{
		SuperModel supermodel = (SuperModel)obj;
		if(supermodel.getData() != null)
		{
			// The side image goes to the "leftImage" preference and the prefix to the
			// application's imageUrl preference.
			AppUtils.setPrefString(activity, "leftImage", ((LeftImage)supermodel.getData()).getLeft());
			UbShopApplication.getInstance().setImageUrl(((LeftImage)supermodel.getData()).getPrefix());
		}
	}

	final SplashActivity activity;
}
