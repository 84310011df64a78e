package mn.slide.ubshop.addProduct;

import android.view.View;

final class SameProductBackClickListener implements View.OnClickListener {
    final SameProductActivity_ activity;

    SameProductBackClickListener(SameProductActivity_ sameProductActivity_) {
        activity = sameProductActivity_;
    }

    @Override
    public final void onClick(View view) {
        // The retry view reloads through showLoader; this listener only forwards the click.
        activity.showLoader();
    }
}
