package mn.slide.ubshop.adapter;

import android.content.Context;

/**
 * Adds a static create around the private constructor. Both constructors set context to the same
 * value.
 */
public final class RecentProductAdapterFactory extends RecentProductAdapter {
  private Context rootContext;

  private RecentProductAdapterFactory(Context rootContext) {
    super(rootContext);
    this.rootContext = rootContext;
    context = this.rootContext;
  }

  public static RecentProductAdapterFactory create(Context context) {
    return new RecentProductAdapterFactory(context);
  }

}
