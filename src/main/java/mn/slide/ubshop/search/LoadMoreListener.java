package mn.slide.ubshop.search;

final class LoadMoreListener implements com.marshalchen.ultimaterecyclerview.q {
    final SearchResultCallback searchCallback;

    LoadMoreListener(SearchResultCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public final void a() {
        // Advances the shared param by one page before requesting it.
        searchCallback.param.offset += 1;
        searchCallback.activity.searchProducts(searchCallback.param);
    }
}
