package mn.slide.ubshop;

import android.os.Bundle;
import android.view.View;

import mn.slide.ubshop.parent.BaseActivity;

/**
 * Launcher screen. It asks the server for the drawer image and the logged user; SplashUserCallback
 * saves the session and opens the home screen. Views are assigned by SplashActivity_.
 */
public class SplashActivity extends BaseActivity {
    View loaderView;

    View noInternetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    /**
     * Called from SplashActivity_.onViewChanged, after the view fields are assigned.
     */
    void setUpViews() {
        checkConnectionState();
    }

    /**
     * Offline, shows the retry view instead of the loader and sends nothing.
     */
    void checkConnectionState() {
        if (!AppUtils.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.VISIBLE);
            loaderView.setVisibility(View.GONE);
        } else {
            noInternetLayout.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            connection.leftImage(new SplashLeftImageCallback(this));
            connection.logged(new SplashUserCallback(this));
        }
    }
}
