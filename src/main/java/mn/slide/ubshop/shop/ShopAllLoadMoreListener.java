/*
 * When the list scrolls to its end, moves the shared Loadmore to the next offset and asks the
 * activity to load that page.
 */
package mn.slide.ubshop.shop;

final class ShopAllLoadMoreListener implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {
	final ShopAllLoadCallback parent;
	
	ShopAllLoadMoreListener(ShopAllLoadCallback loadCallback) {
		this.parent = loadCallback;
	}
	@Override
	public final void loadMore(int itemsCount, int maxLastVisiblePosition) {
        parent.loadMore.offset++;
        parent.activity.loadStores(this.parent.loadMore);
    }
}
