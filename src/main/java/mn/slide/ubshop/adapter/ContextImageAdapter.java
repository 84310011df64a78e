package mn.slide.ubshop.adapter;

import android.content.Context;

/**
 * Construct only through newInstance; the context goes to the parent and is stored again here.
 */
public final class ContextImageAdapter extends ProductImageAdapter {
    private Context context8;

    private ContextImageAdapter(Context context) {
        super(context);
        context8 = context;
        this.context = context8;
    }

    public static ContextImageAdapter newInstance(Context context) {
        return new ContextImageAdapter(context);
    }

}
