/*
 * Wraps StoreGridAdapter behind a private constructor, so instances come only from the static
 * create method and are bound to the given context.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class StoreAdapterFactory extends StoreGridAdapter {

    private Context ownContext;

    private StoreAdapterFactory(Context context) {
        super(context);
        ownContext = context;
        this.context = ownContext;
    }

    public static StoreAdapterFactory create(Context context) {
        return new StoreAdapterFactory(context);
    }

}
