package mn.slide.ubshop.adapter;

import android.content.Context;

/**
 * Construct only through newInstance; the private constructor stores the same context here and in
 * the parent.
 */
public final class ContextNewsListAdapter extends NewsListAdapter {
    private Context context4;

    private ContextNewsListAdapter(Context context) {
        super(context);
        context4 = context;
        this.context = context4;
    }

    public static ContextNewsListAdapter newInstance(Context context) {
        return new ContextNewsListAdapter(context);
    }

}
