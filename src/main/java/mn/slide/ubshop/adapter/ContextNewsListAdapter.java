/*
 * Creates a NewsListAdapter through newInstance; the context passed to the super constructor is
 * then written again to the inherited context field.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class ContextNewsListAdapter extends NewsListAdapter {
    private Context context_;

    private ContextNewsListAdapter(Context context) {
        super(context);
        context_ = context;
        this.context = context_;
    }

    public static ContextNewsListAdapter newInstance(Context context) {
        return new ContextNewsListAdapter(context);
    }

}
