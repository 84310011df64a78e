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

/**
 * Application class. It holds the static instance, the activity that error dialogs are shown on,
 * and the cookie and image URL kept in preferences.
 */
public class UbShopApplication extends MultiDexApplication {
	
	private static UbShopApplication instance;
	
	public static UbShopApplication getInstance() {
		return instance;
	}
	
	/**
	 * Built when the class is initialised, so it exists before any onCreate runs.
	 */
	protected static final UbShopConnection connection = ServiceClient.getInstance().getClient(UbShopConnection.class);

	AppCompatActivity currentActivity;


	/**
	 * Null while no activity is registered. Error events are then dropped without a dialog.
	 */
	public final AppCompatActivity getCurrentActivity() {
		return currentActivity;
	}

	public final void setCurrentActivity(AppCompatActivity currentActivity) {
		this.currentActivity = currentActivity;
	}



	/**
	 * Matches server error codes without regard to case and shows a dialog on the current
	 * activity. An unknown code is shown as its own raw text.
	 */
	public void onEvent(SuperError superError) {
		if (currentActivity != null) {
			if (superError.getError().equalsIgnoreCase("bad_password")) {
				new com.afollestad.materialdialogs.m(currentActivity).b("Нууц үг буруу байна")
						.c(R.string.agree).f();
			} else if (superError.getError().equalsIgnoreCase("product_remove_locked")) {
				new com.afollestad.materialdialogs.m(currentActivity)
						.b("Кодоо олон буруу оруулсан тул түр хугацаанд блоклогдлоо")
						.c(R.string.agree).f();
			} else if (superError.getError().equalsIgnoreCase("authentication_failed")) {
				new com.afollestad.materialdialogs.m(currentActivity).b().c(R.string.agree).f();
			} else if (superError.getError().equalsIgnoreCase("no_email_associated")) {
				new com.afollestad.materialdialogs.m(currentActivity).b("Та Facebook мэйл хаягаар нэвтрэхийг зөвшөөрөөгүй байна").c(R.string.agree).f();
			} else if (superError.getError().equalsIgnoreCase("bad_code")) {
				new com.afollestad.materialdialogs.m(currentActivity).b("Таны код буруу").c(R.string.agree).f();
			} else if (superError.getError().equalsIgnoreCase("email_UNIQUE")) {
				new com.afollestad.materialdialogs.m(currentActivity).b("Таны оруулсан мэйл хаяг бүртгэлтэй байна").c(R.string.agree).f();
			} else if (superError.getError().equalsIgnoreCase("name_UNIQUE")) {
				new com.afollestad.materialdialogs.m(currentActivity).b("Ийм нэртэй дэлгүүр байна").c(R.string.agree).f();
			} else if (superError.getError().equalsIgnoreCase("voucher_not_reached")) {
				new com.afollestad.materialdialogs.m(currentActivity).b("Таньд үнэгүй онцлох болгох эрх байхгүй байна").c(R.string.agree).f();
			} else if (superError.getError().equalsIgnoreCase("user_not_logged")) {
				// Only this error adds a LoginRedirectDialog callback, which sends the user to
				// login.
				new com.afollestad.materialdialogs.m(currentActivity).b("Та дахин нэвтэрнэ үү").a(new LoginRedirectDialog(this)).c(R.string.agree).f();
			} else {
				new com.afollestad.materialdialogs.m(currentActivity).b("" + superError.getError()).c(R.string.agree).f();
			}
		}
	}



	/**
	 * Every Retrofit failure shows the same connection message, whatever its cause.
	 */
	public void onEvent(RetrofitError retrofitError) {
		if (currentActivity != null) {
			new com.afollestad.materialdialogs.m(currentActivity).b(getString(R.string.not_connect_server)).c(R.string.agree).f();
		}
	}


	private SharedPreferences prefs;

	/**
	 * prefs is only assigned in onCreate, so these accessors need onCreate to have run. commit()
	 * writes synchronously.
	 */
	public final void setImageUrl(String url) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("imageUrl", url);
		editor.commit();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
	
	public final void setCookie(String cookie) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Set-Cookie", cookie);
		editor.commit();
	}
	
	public final String getImageUrl() {
		// This default is returned until SplashLeftImageCallback stores a prefix.
		return prefs.getString("imageUrl", "https://s3-us-west-1.amazonaws.com/example-bucket/example-upload");
	}
	
	public final String getCookie() {
		// Returns an empty string until SplashUserCallback stores a cookie.
		return prefs.getString("Set-Cookie", "");
	}
	
	
	private com.github.a.g.a.ac socket;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Set first so that the services and listeners started below can reach getInstance().
		instance = this;
		
		
		
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		a.a.a.c_2.a().a(this);
		
		// Must be assigned before the socket connects, because SocketHeadersListener reads
		// getCookie() for every transport request.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		com.mikepenz.materialdrawer.d.b_2.a(new DrawerImageLoader(this));
		
		startService(new Intent(this, DownloadDataService.class));
		
		// socket initialize
		if (socket == null || !socket.d()) {
			try {
				com.github.a.g.a.c_2 opts = new com.github.a.g.a.c_2();
				opts.p = true;
				opts.q = true;
				socket = com.github.a.g.a.b_2.a("https://shop.example", opts);
				// Listening on the manager's "transport" event lets every new transport get the
				// Cookie header, including those made on reconnect.
				socket.c().a("transport", new SocketTransportListener(this));
				socket.a("event", new SocketProductListener(this));
				socket.b();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
	}
}
