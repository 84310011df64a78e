/*
 * Creates a NewsAdapter through newInstance; the private constructor also stores the context in
 * context_ and in the inherited context field.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class ContextNewsAdapter extends NewsAdapter {
    private Context context_;

    private ContextNewsAdapter(Context context) {
        super(context);
        context_ = context;
        this.context = context_;
    }

    public static ContextNewsAdapter newInstance(Context context) {
        return new ContextNewsAdapter(context);
    }

}
