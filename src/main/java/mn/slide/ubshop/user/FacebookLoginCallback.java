/*
 * Handles the Facebook login result. On success it shows the progress view, saves the access token
 * and user id in preferences under UBSHOP_TOKEN and UBSHOP_USERID, and sends both to
 * AllConnection's flogin. Cancel and error are ignored and leave the screen as it was.
 */
package mn.slide.ubshop.user;

import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.connection.AllConnection;

final class FacebookLoginCallback implements
		FacebookCallback<LoginResult> {
	final LoginActivity activity;

	FacebookLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onSuccess(LoginResult loginResult) {
	AccessToken accessToken = loginResult.getAccessToken();
	activity.progressView.setVisibility(View.VISIBLE);
	AppUtils.setPrefString(activity, "UBSHOP_TOKEN",
		accessToken.getToken());
	AppUtils.setPrefString(activity, "UBSHOP_USERID",
		accessToken.getUserId());
    AllConnection.getInstance().flogin(accessToken.getToken(), accessToken.getUserId());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException exception) {
    }
}
