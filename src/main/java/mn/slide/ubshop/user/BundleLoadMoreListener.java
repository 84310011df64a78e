/*
 * Requests the next bundle page when the list reaches its end, by raising the Loadmore offset it
 * shares with its BundleLoadCallback and reloading with it.
 */
package mn.slide.ubshop.user;

final class BundleLoadMoreListener implements
	com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {
    BundleLoadMoreListener(BundleLoadCallback parent) {
	this.parent = parent;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
	parent.loadmore.offset += 1;
	parent.activity.loadBundleProducts(parent.loadmore);
    }

    final BundleLoadCallback parent;
}
