package mn.slide.ubshop.user;

final class MineProductLoadMoreListener implements com.marshalchen.ultimaterecyclerview.q {
    final MineProductCallback callback;

    MineProductLoadMoreListener(MineProductCallback mineProductCallback) {
        this.callback = mineProductCallback;
    }

    @Override
    public final void a() {
        this.callback.loadMore.offset = this.callback.loadMore.offset + 1;
        this.callback.activity.loadProducts(this.callback.loadMore);
    }
}
