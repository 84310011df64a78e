/*
 * Application class that sets up process-wide services at startup and turns errors posted on the
 * EventBus into dialogs. onCreate stores the static instance, starts analytics, registers on the
 * EventBus, loads the default SharedPreferences, installs the drawer image loader, starts the
 * download service and opens a socket.io connection. The socket's transports send the stored
 * cookie, and its "event" messages are forwarded as products. Activities report themselves through
 * setCurrentActivity, and the onEvent handlers show dialogs only while that field is non-null. The
 * cookie and image URL live in the preferences, so they can be used only after onCreate.
 */
package mn.slide.ubshop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatActivity;

import com.flurry.android.FlurryAgent;

import java.net.URISyntaxException;

import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.service.DownloadDataService;

import retrofit.RetrofitError;

public class UbShopApplication extends MultiDexApplication {
	
	/**
	 * Null until onCreate runs.
	 */
	private static UbShopApplication instance;
	
	public static UbShopApplication getInstance() {
		return instance;
	}
	
	/**
	 * Static, so the REST client is created once, when the class is loaded.
	 */
	protected static final UbShopConnection connection = ServiceClient.getInstance().getClient(UbShopConnection.class);

	/**
	 * The activity that dialogs and the login redirect use; when it is null, no error dialog is
	 * shown.
	 */
	AppCompatActivity currentActivity;


	public final AppCompatActivity getCurrentActivity() {
		return currentActivity;
	}

	public final void setCurrentActivity(AppCompatActivity currentActivity) {
		this.currentActivity = currentActivity;
	}



	/**
	 * EventBus calls this for each posted SuperError. The error code is matched without regard to
	 * case against known codes, each mapped to its own message; an unknown code is shown as raw
	 * text. Only "user_not_logged" adds LoginRedirectDialog, so pressing the button opens login
	 * and closes the current activity.
	 */
	public void onEvent(SuperError superError) {
		if (currentActivity != null) {
			if (superError.getError().equalsIgnoreCase("bad_password")) {
				new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity).content("Нууц үг буруу байна")
						.positiveText(R.string.agree).show();
			} else if (superError.getError().equalsIgnoreCase("product_remove_locked")) {
				new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity)
						.content("Кодоо олон буруу оруулсан тул түр хугацаанд блоклогдлоо")
						.positiveText(R.string.agree).show();
			} else if (superError.getError().equalsIgnoreCase("authentication_failed")) {
				new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity).content(R.string.errorLogin).positiveText(R.string.agree).show();
			} else if (superError.getError().equalsIgnoreCase("no_email_associated")) {
				new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity).content("Та Facebook мэйл хаягаар нэвтрэхийг зөвшөөрөөгүй байна").positiveText(R.string.agree).show();
			} else if (superError.getError().equalsIgnoreCase("bad_code")) {
				new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity).content("Таны код буруу").positiveText(R.string.agree).show();
			} else if (superError.getError().equalsIgnoreCase("email_UNIQUE")) {
				new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity).content("Таны оруулсан мэйл хаяг бүртгэлтэй байна").positiveText(R.string.agree).show();
			} else if (superError.getError().equalsIgnoreCase("name_UNIQUE")) {
				new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity).content("Ийм нэртэй дэлгүүр байна").positiveText(R.string.agree).show();
			} else if (superError.getError().equalsIgnoreCase("voucher_not_reached")) {
				new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity).content("Таньд үнэгүй онцлох болгох эрх байхгүй байна").positiveText(R.string.agree).show();
			} else if (superError.getError().equalsIgnoreCase("user_not_logged")) {
				new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity).content("Та дахин нэвтэрнэ үү").callback(new LoginRedirectDialog(this)).positiveText(R.string.agree).show();
			} else {
				new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity).content("" + superError.getError()).positiveText(R.string.agree).show();
			}
		}
	}



	/**
	 * Every RetrofitError, whatever its cause, gets the same not-connected message.
	 */
	public void onEvent(RetrofitError retrofitError) {
		if (currentActivity != null) {
			new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity).content(getString(R.string.not_connect_server)).positiveText(R.string.agree).show();
		}
	}


	/**
	 * Assigned in onCreate; the cookie and image URL accessors need it set first.
	 */
	private SharedPreferences prefs;

	public final void setImageUrl(String url) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("imageUrl", url);
		// commit writes synchronously, so the value is stored before the method returns.
		editor.commit();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed here, before onCreate, so classes in the extra dex files can be
		// loaded later.
		MultiDex.install(this);
	}
	
	public final void setCookie(String cookie) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Set-Cookie", cookie);
		editor.commit();
	}
	
	public final String getImageUrl() {
		// Falls back to this fixed address when no prefix has been stored.
		return prefs.getString("imageUrl", "https://s3-us-west-1.amazonaws.com/example-bucket/example-upload");
	}
	
	public final String getCookie() {
		// An empty string when no cookie has been stored, which is then sent as the Cookie header.
		return prefs.getString("Set-Cookie", "");
	}
	
	
	private com.github.nkzawa.socketio.client.Socket socket;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Set first so the code called below and later callbacks can reach the application through
		// getInstance.
		instance = this;
		
		
		
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		// Registering makes both onEvent methods receive SuperError and RetrofitError posts from
		// anywhere in the app.
		de.greenrobot.event.EventBus.getDefault().register(this);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The drawer library uses this loader for its image URIs from now on.
		com.mikepenz.materialdrawer.util.DrawerImageLoader.init(new DrawerImageLoader(this));
		
		startService(new Intent(this, DownloadDataService.class));
		
		// socket initialize
		if (socket == null || !socket.connected()) {
			try {
				com.github.nkzawa.socketio.client.IO.Options opts = new com.github.nkzawa.socketio.client.IO.Options();
				// forceNew gives this socket its own manager, and reconnection makes it reconnect
				// on its own after a drop.
				opts.forceNew = true;
				opts.reconnection = true;
				// The server address can be overridden with the ubshop.socket.url system property.
				socket = com.github.nkzawa.socketio.client.IO.socket(System.getProperty("ubshop.socket.url", "https://shop.example"), opts);
				// The transport hook sits on the manager, so each transport it creates gets the
				// cookie header.
				socket.io().on("transport", new SocketTransportListener(this));
				socket.on("event", new SocketProductListener(this));
				socket.connect();
			} catch (URISyntaxException e) {
				// A malformed address is only printed, and the app runs with no socket connection.
				e.printStackTrace();
			}
		}
	}
}
