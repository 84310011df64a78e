/*
 * ProductListAdapter built only through create, which keeps the given context as both its root
 * context and the adapter's context.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;

public final class ProductListAdapterFactory<V> extends ProductListAdapter<V> {
  private Context rootContext;

  private ProductListAdapterFactory(Context rootContext) {
    super(rootContext);
    this.rootContext = rootContext;
    context = this.rootContext;
  }

  /**
   * Returns a raw type, so assigning it to a typed adapter variable is an unchecked conversion.
   */
  public static ProductListAdapterFactory create(Context context) {
    return new ProductListAdapterFactory<>(context);
  }

}
