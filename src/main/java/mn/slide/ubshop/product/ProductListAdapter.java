/*
 * A ProductAdapter subclass that can only be built through create; it keeps the context in its own
 * field and also sets the inherited one.
 */
package mn.slide.ubshop.product;

import android.content.Context;

public final class ProductListAdapter extends ProductAdapter {

    private Context ownerContext;

    private ProductListAdapter(Context context) {
        super(context);
        ownerContext = context;
        this.context = ownerContext;
    }

    public static ProductListAdapter create(Context context) {
        return new ProductListAdapter(context);
    }
}
