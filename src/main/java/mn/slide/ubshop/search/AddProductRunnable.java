/*
 * Queues one newly arrived product on the search screen's pending list and shows the load-more
 * button, whose label gives the count of products now waiting; it touches views, so it must run on
 * the UI thread.
 */
package mn.slide.ubshop.search;

import android.view.View;

import mn.slide.ubshop.model.Product;

final class AddProductRunnable implements Runnable {
    private final SearchActivity activity;
    private final Product product;

    AddProductRunnable(SearchActivity activity, Product product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void run() {
        activity.pendingProducts.add(product);
        activity.loadMoreButton.setVisibility(View.VISIBLE);
        activity.loadMoreButton.setText(activity.pendingProducts.size() + " шинэ бараа орлоо");
    }
}
