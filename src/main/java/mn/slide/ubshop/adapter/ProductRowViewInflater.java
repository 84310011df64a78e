/*
 * Creates ProductRowView instances from the row_list_product layout and assigns their child view
 * fields. create calls onFinishInflate itself: it inflates the layout into the row once, then
 * passes the row's findViewById to the row's own notifier. The constructor registered the row as
 * that notifier's listener, so onViewChanged then looks up each child by id. Rows returned by
 * create are ready for bind or for field-by-field filling by an adapter.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class ProductRowViewInflater extends ProductRowView
    implements OnViewChangedListener {

  /**
   * Stops a later onFinishInflate from inflating the layout again.
   */
  private boolean alreadyInflated_ = false;

  /**
   * Per-row notifier, so lookups fill only this row's fields.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private ProductRowViewInflater(Context context) {
    super(context);
    init_();
  }

  /**
   * The only way to construct a row, since the constructor is private.
   */
  public static ProductRowView create(Context context) {
    ProductRowViewInflater instance = new ProductRowViewInflater(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // The row is the root, so the layout's children are added under it directly.
      inflate(getContext(), R.layout.row_list_product, this);
      // Must follow inflation, because the looked-up ids exist only afterwards.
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
    // Each cast must match the view type in the layout; a missing id leaves its field null.
    category = (TextView) hasViews.findViewById(R.id.categoryTextView);
    title = (TextView) hasViews.findViewById(R.id.titleTextView);
    description = (TextView) hasViews.findViewById(R.id.descTextView);
    productImage = (ImageView) hasViews.findViewById(R.id.productImageView);
    soldBadge = (LinearLayout) hasViews.findViewById(R.id.soldProduct);
    topBadge = (ImageView) hasViews.findViewById(R.id.productType);
    date = (TextView) hasViews.findViewById(R.id.dateTextView);
    price = (TextView) hasViews.findViewById(R.id.priceTextView);
    newBadge = (ImageView) hasViews.findViewById(R.id.newProduct);
  }

}
