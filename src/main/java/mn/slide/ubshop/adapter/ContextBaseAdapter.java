package mn.slide.ubshop.adapter;

import android.content.Context;

/**
 * Construct only through newInstance; the same context goes to StoreAdapter and the inherited
 * field.
 */
public final class ContextBaseAdapter extends StoreAdapter {
    private Context context6;

    private ContextBaseAdapter(Context context) {
        super(context);
        context6 = context;
        this.context = context6;
    }

    public static ContextBaseAdapter newInstance(Context context) {
        return new ContextBaseAdapter(context);
    }

}
