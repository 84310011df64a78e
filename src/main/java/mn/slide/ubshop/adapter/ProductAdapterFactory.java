/*
 * Wraps ProductAdapter behind a private constructor, so instances come only from the static create
 * method and are bound to the given context.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class ProductAdapterFactory extends ProductAdapter {

    private Context ownContext;

    private ProductAdapterFactory(Context context) {
        super(context);
        ownContext = context;
        this.context = ownContext;
    }

    public static ProductAdapterFactory create(Context context) {
        return new ProductAdapterFactory(context);
    }

}
