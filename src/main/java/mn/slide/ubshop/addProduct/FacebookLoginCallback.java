/*
 * Receives the Facebook login result. On success it shows the progress dialog and sends the
 * Facebook access token and user id to the server through AllConnection.
 */
package mn.slide.ubshop.addProduct;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import mn.slide.ubshop.connection.AllConnection;

final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final CodeActivity activity;

    FacebookLoginCallback(CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        activity.progressDialog.show();
        AccessToken accessToken = loginResult.getAccessToken();
        AllConnection.getInstance().flogin(accessToken.getToken(), accessToken.getUserId());
    }

    /**
     * Cancel and error do nothing, so the screen stays as it was and no progress dialog appears.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException e) {

    }
}
