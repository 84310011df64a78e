package mn.slide.ubshop.user;

final class WishListLoadMoreListener implements
		com.marshalchen.ultimaterecyclerview.q {
    WishListLoadMoreListener(WishListLoadCallback parent) {
        this.parent = parent;
    }
    @Override
    public void a() {
        // The offset belongs to the shared Loadmore, so each trigger requests the page after the
        // last one.
        parent.loadmore.offset += 1;
        parent.activity.loadWishList(parent.loadmore);
    }
	final WishListLoadCallback parent;
}
