/*
 * Creates SpecialProductView instances from the row_list_product_special layout and assigns their
 * child view fields. create calls onFinishInflate itself, which inflates the layout into the view
 * once and then passes the view's findViewById to the view's own notifier. The constructor
 * registered the view with that notifier, so onViewChanged then looks up each child by id, and
 * bind can be called on the returned view.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class SpecialProductViewInflater extends SpecialProductView
    implements OnViewChangedListener {

  /**
   * Keeps a second onFinishInflate from inflating the layout again.
   */
  private boolean alreadyInflated_ = false;

  /**
   * Private notifier, so lookups fill only this view's fields.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private SpecialProductViewInflater(Context context) {
    super(context);
    init_();
  }

  /**
   * The constructor is private, so views are made only through create.
   */
  public static SpecialProductView create(Context context) {
    SpecialProductViewInflater instance = new SpecialProductViewInflater(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // The view is the root, so the layout's children are added under it directly.
      inflate(getContext(), R.layout.row_list_product_special, this);
      // Comes after inflating, so the looked-up ids exist.
      onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  // Registers this view with its own notifier, then restores the previous one
  private void init_() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Here the sold badge is cast to ImageView, so the layout must declare it as one; each cast
    // must match its layout view type, and a missing id leaves the field null.
    soldBadge = (ImageView) hasViews.findViewById(R.id.soldProduct);
    titleTop = (TextView) hasViews.findViewById(R.id.titleTopTextView);
    productImage = (ImageView) hasViews.findViewById(R.id.productImageView);
    category = (TextView) hasViews.findViewById(R.id.categoryTextView);
    title = (TextView) hasViews.findViewById(R.id.titleTextView);
    price = (TextView) hasViews.findViewById(R.id.priceTextView);
    newBadge = (ImageView) hasViews.findViewById(R.id.newProduct);
    specialText = (TextView) hasViews.findViewById(R.id.specialTextView);
    productTypeIcon = (ImageView) hasViews.findViewById(R.id.productType);
    mainView = (RelativeLayout) hasViews.findViewById(R.id.mainView);
    date = (TextView) hasViews.findViewById(R.id.dateTextView);
  }

}
