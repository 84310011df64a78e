package mn.slide.ubshop.user;

final class BundleLoadMoreListener implements
	com.marshalchen.ultimaterecyclerview.q {
    BundleLoadMoreListener(BundleLoadCallback parent) {
	this.parent = parent;
    }

    @Override
    public void a() {
	// Advances the shared offset and requests the next page.
	parent.loadmore.offset += 1;
	parent.activity.loadBundleProducts(parent.loadmore);
    }

    final BundleLoadCallback parent;
}
