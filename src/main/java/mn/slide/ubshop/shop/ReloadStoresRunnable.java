/*
 * Runnable that restarts the store list from its first page by calling loadStores with a fresh
 * Loadmore whose offset is 1.
 */
package mn.slide.ubshop.shop;

import mn.slide.ubshop.model.Loadmore;

final class ReloadStoresRunnable implements Runnable {
    final ShopAllActivity activity;

    ReloadStoresRunnable(ShopAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Loadmore searchParam = new Loadmore();
        searchParam.offset = 1;
        activity.loadStores(searchParam);
    }
}
