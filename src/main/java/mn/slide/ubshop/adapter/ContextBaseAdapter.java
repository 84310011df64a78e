/*
 * Creates a StoreAdapter through newInstance and writes the given context again to the inherited
 * context field after the super call.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class ContextBaseAdapter extends StoreAdapter {
    private Context context_;

    private ContextBaseAdapter(Context context) {
        super(context);
        context_ = context;
        this.context = context_;
    }

    public static ContextBaseAdapter newInstance(Context context) {
        return new ContextBaseAdapter(context);
    }

}
