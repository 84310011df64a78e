/*
 * Creates a MixedProductAdapter through newInstance, which returns the raw type, and writes the
 * given context to the inherited context field after the super call.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class ContextMixedAdapter<V> extends MixedProductAdapter<V> {
    private Context context_;

    private ContextMixedAdapter(Context context) {
        super(context);
        context_ = context;
        this.context = context_;
    }

    public static ContextMixedAdapter newInstance(Context context) {
        return new ContextMixedAdapter(context);
    }

}
