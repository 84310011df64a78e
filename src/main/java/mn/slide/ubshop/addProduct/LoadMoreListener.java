package mn.slide.ubshop.addProduct;

import com.marshalchen.ultimaterecyclerview.q;

final class LoadMoreListener implements q {
    final SearchResultCallback2 owner;

    LoadMoreListener(SearchResultCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.loadmore.offset++;
        owner.activity.loadProducts(owner.loadmore);
    }
}
