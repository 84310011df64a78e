package mn.slide.ubshop.user;

final class RecentLoadMoreListener implements com.marshalchen.ultimaterecyclerview.q {
    final RecentCallback callback;

    RecentLoadMoreListener(RecentCallback recentCallback) {
        this.callback = recentCallback;
    }

    @Override
    public final void a() {
        this.callback.loadMore.offset = this.callback.loadMore.offset + 1;
        this.callback.activity.loadRecent(this.callback.loadMore);
    }
}
