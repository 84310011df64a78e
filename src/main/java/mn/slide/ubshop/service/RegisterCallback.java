/*
 * Stops the owning GCMService as soon as the server answers the device registration, on success
 * and on failure alike.
 */
package mn.slide.ubshop.service;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RegisterCallback implements Callback {
    final GCMService service;

    RegisterCallback(GCMService service) {
        this.service = service;
    }

    @Override
    public final void success(Object o, Response response) {
        service.stopSelf();
    }

    @Override
    public final void failure(RetrofitError error) {
        service.stopSelf();
    }
}
