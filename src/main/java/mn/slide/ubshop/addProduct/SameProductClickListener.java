package mn.slide.ubshop.addProduct;

import android.view.View;

final class SameProductClickListener implements View.OnClickListener {
    final SameProductActivity_ activity;

    SameProductClickListener(SameProductActivity_ sameProductActivity_) {
        activity = sameProductActivity_;
    }

    @Override
    public final void onClick(View view) {
        // Forwards to toggleViewType, which swaps the list and grid layouts.
        activity.toggleViewType();
    }
}
