package mn.slide.ubshop.shop;

final class LoadMoreListener implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {
    final SearchResultCallback screen;

    LoadMoreListener(SearchResultCallback screen) {
        this.screen = screen;
    }

    /**
     * Loading more items when user has reached end of list
     */
    @Override
    public final void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // Moves to the next page before loading, e.g. offset 1 becomes 2.
        screen.searchParam.offset++;
        screen.fragment.loadProducts(screen.searchParam);
    }
}
