/*
 * Retrofit callback for the user-image upload started by UploadUserImageRunnable, reaching the
 * activity through that runnable: a failed request hides the progress view, while success calls
 * logged() on the AllConnection singleton and ignores the response body.
 */
package mn.slide.ubshop.user;

import android.view.View;

import mn.slide.ubshop.connection.AllConnection;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class UploadUserImageCallback implements Callback{
    final UploadUserImageRunnable uploadTask;

    UploadUserImageCallback(UploadUserImageRunnable uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public final void failure(RetrofitError error) {
        uploadTask.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void success(Object o, Response response) {
        AllConnection.getInstance().logged();

    }
}
