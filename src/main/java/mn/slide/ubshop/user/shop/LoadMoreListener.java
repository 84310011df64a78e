/*
 * Advances the shared Loadmore offset by one on each load-more event and asks the activity to load
 * that page.
 */
package mn.slide.ubshop.user.shop;

final class LoadMoreListener implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {
	final LoadMoreCallback callback;

	LoadMoreListener(final LoadMoreCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void loadMore(int itemsCount, int maxLastVisiblePosition) {
		callback.loadmore.offset += 1;
		callback.activity.loadProducts(callback.loadmore);
	}
}
