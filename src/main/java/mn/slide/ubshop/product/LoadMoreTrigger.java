package mn.slide.ubshop.product;

import com.marshalchen.ultimaterecyclerview.q;

/**
 * Each load-more event bumps the shared offset first, so the request asks for the next page.
 */
final class LoadMoreTrigger implements q {
    final ChooseProductLoadMoreCallback loader;
    LoadMoreTrigger(ChooseProductLoadMoreCallback loader) {
        this.loader = loader;
    }

    @Override
    public final void a() {
        loader.loadmore.offset++;
        loader.activity.loadProducts(loader.loadmore);
    }
}
