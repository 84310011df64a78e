/*
 * Gives GenericListAdapter a private constructor and a static create method that returns a
 * raw-typed instance bound to the given context.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class GenericListAdapterFactory<V> extends GenericListAdapter<V> {

    private Context ownContext;

    private GenericListAdapterFactory(Context context) {
        super(context);
        ownContext = context;
        this.context = ownContext;
    }

    public static GenericListAdapterFactory create(Context context) {
        return new GenericListAdapterFactory<>(context);
    }

}
