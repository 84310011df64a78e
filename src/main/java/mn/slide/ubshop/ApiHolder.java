package mn.slide.ubshop;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Object store over a private SharedPreferences file: each value is kept as its Gson JSON under
 * its key. put only stages the value; commit (synchronous) or apply (asynchronous) writes it.
 * The app uses the file "UBSHOP" with the key "user" for the stored UserData.
 */
public final class ApiHolder {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private SharedPreferences.Editor editor;

    private ApiHolder(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static ApiHolder getInstance(Context context, String name) {
        return new ApiHolder(context, name);
    }

    /**
     * The same store as getInstance.
     */
    public static ApiHolder create(Context context, String name) {
        return getInstance(context, name);
    }

    /**
     * Stages value as JSON of its runtime class; null removes the key.
     */
    public void put(String key, Object value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, gson.toJson(value, new ResponseTypeToken(this).getType()));
        }
    }

    /**
     * Reads the value stored under key. A key never stored reads as an empty object ("{}"), so a
     * fresh install gets a UserData without a user rather than null.
     */
    public <T> T get(String key, Class<T> cls) {
        String json = preferences.getString(key, null);
        try {
            return gson.fromJson(json != null ? json : "{}", cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The same as get.
     */
    public <T> T getObject(String key, Class<T> cls) {
        return get(key, cls);
    }

    public boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean written = editor.commit();
        editor = null;
        return written;
    }

    public void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
