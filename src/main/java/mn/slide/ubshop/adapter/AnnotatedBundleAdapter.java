/*
 * Subclass of BundleAdapter that keeps the given context and copies it into the inherited context
 * field; create() is its public way in, since the constructor is private.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class AnnotatedBundleAdapter extends BundleAdapter
{

    private AnnotatedBundleAdapter(Context context)
    {
        super(context);
        rootContext = context;
        this.context = rootContext;
    }

    public static AnnotatedBundleAdapter create(Context context)
    {
        return new AnnotatedBundleAdapter(context);
    }

    private Context rootContext;
}
