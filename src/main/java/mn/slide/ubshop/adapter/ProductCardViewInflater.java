/*
 * Creates ProductCardView instances from the row_product_special layout and assigns their child
 * view fields. create builds the view and calls onFinishInflate itself; that inflates the layout
 * into the card once and then passes the card's findViewById to its own notifier. The constructor
 * has registered the card as that notifier's only listener, so onViewChanged runs next and looks
 * up each child by id. After create returns, bind can be called safely.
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

public final class ProductCardViewInflater extends ProductCardView
    implements OnViewChangedListener {

  /**
   * Stops a second onFinishInflate, such as one from the framework, from inflating the layout
   * again and adding duplicate children.
   */
  private boolean alreadyInflated_ = false;

  /**
   * Each card has its own notifier, so view lookups for one card never reach another card's
   * fields.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private ProductCardViewInflater(Context context) {
    super(context);
    init_();
  }

  /**
   * The constructor is private, so create is the only way to get a card, and it returns one whose
   * fields are already filled.
   */
  public static ProductCardView create(Context context) {
    ProductCardViewInflater instance = new ProductCardViewInflater(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // The card itself is the root, so the layout's children are added directly under it.
      inflate(getContext(), R.layout.row_product_special, this);
      // Must follow the inflate call, since the ids looked up in onViewChanged only exist once the
      // layout is inflated.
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
    // Each cast must match the view type in the layout; an id missing from the layout leaves its
    // field null, and bind then fails on that field.
    price = (TextView) hasViews.findViewById(R.id.priceTextView);
    productImage = (ImageView) hasViews.findViewById(R.id.productImageView);
    date = (TextView) hasViews.findViewById(R.id.dateTextView);
    category = (TextView) hasViews.findViewById(R.id.categoryTextView);
    topBadge = (ImageView) hasViews.findViewById(R.id.productType);
    title = (TextView) hasViews.findViewById(R.id.titleTextView);
    container = (LinearLayout) hasViews.findViewById(R.id.mainView);
    highlight = (LinearLayout) hasViews.findViewById(R.id.highLightView);
    soldBadge = (LinearLayout) hasViews.findViewById(R.id.soldProduct);
    newBadge = (ImageView) hasViews.findViewById(R.id.newProduct);
    // The container's background is set once here to the row selector drawable; bind only changes
    // the highlight layout.
    container.setBackgroundResource(R.drawable.selector_row_view);
  }

}
