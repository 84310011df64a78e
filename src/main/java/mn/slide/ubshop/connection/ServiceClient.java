/*
 * Sets up Retrofit once for the whole process. A single ServiceClient, created on first use,
 * builds one RestAdapter on the first getClient call and hands out cached service proxies from it.
 * That adapter joins an OkHttp client with fixed timeouts, an interceptor that adds the cookie,
 * and SuperGsonConvertor for JSON. The endpoint is read only when the adapter is built, so
 * setBaseUrl matters only before that first call.
 */
package mn.slide.ubshop.connection;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mn.slide.ubshop.UbShopApplication;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ServiceClient {
    public static final String BASE_URL_DEV = "https://store.example/rest";
    private static ServiceClient instance;
    private Map<String, Object> mClients;
    private String mBaseUrl;
    private RestAdapter mRestAdapter;

    private ServiceClient() {
        mClients = new HashMap<String, Object>();
        // The system property ubshop.api.url overrides the default endpoint; without it,
        // BASE_URL_DEV is used.
        mBaseUrl = System.getProperty("ubshop.api.url", BASE_URL_DEV);
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ServiceClient getInstance() {
        if (instance == null) {
            instance = new ServiceClient();
        }
        return instance;
    }

    public String getBaseUrl(Context context) {
        return mBaseUrl;
    }

    public void setBaseUrl(String url) {
        mBaseUrl = url;
    }

    public <T> T getClient(Class<T> inClass) {
        if (mRestAdapter == null) {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            // Read timeout is 60 s and connect timeout is 80 s, both given in milliseconds.
            mOkHttpClient.setReadTimeout(60000, TimeUnit.MILLISECONDS);
            mOkHttpClient.setConnectTimeout(80000, TimeUnit.MILLISECONDS);
            // Gson reads and writes Date fields in this pattern; the quoted Z is matched as a
            // literal letter, not parsed as a time zone.
            final String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

            GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat(dateFormat);
            mRestAdapter = new RestAdapter.Builder()
                    .setClient(new EmptyBodyOkClient(mOkHttpClient))
                    .setRequestInterceptor(new RequestInterceptor() {
                        @Override
                        public void intercept(RequestFacade request) {
                            // Runs for each request, so the cookie is read when the request is
                            // sent.
                            request.addHeader("Cookie", UbShopApplication.getInstance().getCookie());
                        }
                    })
                    .setConverter(new SuperGsonConvertor(gsonBuilder.create()))
                    .setEndpoint(mBaseUrl).build();
        }
        // one cached service instance per interface
        Object result = mClients.get(inClass.getCanonicalName());
        if (result == null) {
            result = mRestAdapter.create(inClass);
            mClients.put(inClass.getCanonicalName(), result);
        }
        // The cast is unchecked; it relies on the entry under this name having been created from
        // inClass.
        return (T) result;
    }

    /**
     * OkHttp 2.4+ refuses a POST without a body, which Retrofit 1.9 sends for the no-argument
     * POST methods (logged, logout, leftImage, ...): those get an empty form body instead.
     */
    static final class EmptyBodyOkClient extends OkClient {
        EmptyBodyOkClient(OkHttpClient client) {
            super(client);
        }

        @Override
        public Response execute(Request request) throws IOException {
            // Only a POST without a body is rewritten, into a copy with the same method, URL and
            // headers and a zero-length form body; all other requests pass through unchanged.
            if ("POST".equals(request.getMethod()) && request.getBody() == null) {
                request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(),
                        new TypedByteArray("application/x-www-form-urlencoded", new byte[0]));
            }
            return super.execute(request);
        }
    }

    /**
     * Later getClient calls build new proxies from this adapter, but services already cached in
     * mClients keep the adapter they were created from.
     */
    public void setRestAdapter(RestAdapter restAdapter) {
        this.mRestAdapter = restAdapter;
    }

}
