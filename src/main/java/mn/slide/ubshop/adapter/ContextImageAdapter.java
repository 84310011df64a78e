/*
 * Creates a ProductImageAdapter through newInstance; the private constructor keeps the context in
 * context_ and writes it again to the inherited context field.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class ContextImageAdapter extends ProductImageAdapter {
    private Context context_;

    private ContextImageAdapter(Context context) {
        super(context);
        context_ = context;
        this.context = context_;
    }

    public static ContextImageAdapter newInstance(Context context) {
        return new ContextImageAdapter(context);
    }

}
