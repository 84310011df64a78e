/*
 * Builds StackAdapter instances through create only. The private constructor stores the context
 * and creates the banner, product and city adapters before handing the context to the base class.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class StackAdapterInjected extends StackAdapter {
    private Context context_;

    private StackAdapterInjected(Context context) {
        super();
        this.context_ = context;
        this.bannerAdapter = GenericListAdapterFactory.create(this.context_);
        this.productAdapter = RecentProductAdapterFactory.create(this.context_);
        this.cityAdapter = ProductAdapterFactory.create(this.context_);
        // StackAdapter's createView and bind code read context, so it must be set here before the
        // adapter is used.
        this.context = this.context_;
    }

    public static StackAdapterInjected create(Context context) {
        return new StackAdapterInjected(context);
    }
}
