package mn.slide.ubshop.addProduct;

import android.view.View;

final class SameProductClickListener implements View.OnClickListener {
    final SameProductActivity_ activity;

    SameProductClickListener(SameProductActivity_ sameProductActivity_) {
        activity = sameProductActivity_;
    }

    @Override
    public final void onClick(View view) {
        // Forwards to onActionClick, which decides what the action does.
        activity.onActionClick();
    }
}
