/*
 * Creates a ProductBundleAdapter through newInstance; since that super constructor takes no
 * context, the assignment to context here is what createView later relies on.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class ContextProductBundleAdapter extends ProductBundleAdapter {
    private Context context_;

    private ContextProductBundleAdapter(Context context) {
        super();
        context_ = context;
        this.context = context_;
    }

    public static ContextProductBundleAdapter newInstance(Context context) {
        return new ContextProductBundleAdapter(context);
    }

}
