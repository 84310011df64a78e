/*
 * Creates ProductComponentView instances from the row_component layout and assigns their two text
 * fields. create calls onFinishInflate itself, which inflates the layout into the view once and
 * then notifies the view's own notifier; the constructor registered the view there, so
 * onViewChanged then looks up the name and value texts by id.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class ProductComponentViewInflater extends ProductComponentView
    implements OnViewChangedListener {

  /**
   * Keeps a later onFinishInflate call from inflating the layout a second time.
   */
  private boolean alreadyInflated_ = false;

  /**
   * Private to this view, so only this view's onViewChanged receives its lookups.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private ProductComponentViewInflater(Context context) {
    super(context);
    init_();
  }

  public static ProductComponentView create(Context context) {
    ProductComponentViewInflater instance = new ProductComponentViewInflater(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // Inflated with this view as root, so the layout's children become its direct children.
      inflate(getContext(), R.layout.row_component, this);
      // Comes after inflating, because the ids are looked up only now.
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
    // A missing id leaves the field null and bind then fails.
    componentName = (TextView) hasViews.findViewById(R.id.componentName);
    componentValue = (TextView) hasViews.findViewById(R.id.componentValue);
  }

}
