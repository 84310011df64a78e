/*
 * Navigation click handler that returns to HomeActivity_ and finishes the detail screen.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.HomeActivity_;

final class HomeNavigationClickListener implements View.OnClickListener {

    final ProductDetailActivity_ activity;

    HomeNavigationClickListener(ProductDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(activity, HomeActivity_.class);
        // With CLEAR_TOP, a HomeActivity_ already in the task is brought forward and the
        // activities above it are closed, so no second home screen is stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }
}
