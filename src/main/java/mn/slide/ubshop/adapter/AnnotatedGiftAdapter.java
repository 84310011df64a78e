/*
 * Subclass of GiftAdapter that keeps the given context and assigns it to the inherited context
 * field; create() wraps the private constructor.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class AnnotatedGiftAdapter extends GiftAdapter
{

    private AnnotatedGiftAdapter(Context context)
    {
        super(context);
        rootContext = context;
        this.context = rootContext;
    }

    public static AnnotatedGiftAdapter create(Context context)
    {
        return new AnnotatedGiftAdapter(context);
    }

    private Context rootContext;
}
