/*
 * Requests the next wish list page when the list reaches its end, by raising the Loadmore offset
 * it shares with its WishListLoadCallback and reloading with it.
 */
package mn.slide.ubshop.user;

final class WishListLoadMoreListener implements
		com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {
    WishListLoadMoreListener(WishListLoadCallback parent) {
        this.parent = parent;
    }
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        parent.loadmore.offset += 1;
        parent.activity.loadWishList(parent.loadmore);
    }
	final WishListLoadCallback parent;
}
