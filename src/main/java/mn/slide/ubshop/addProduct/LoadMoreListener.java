/*
 * Loads the next page of products when the list asks for more. It increments the shared loadmore
 * offset first, then asks the activity to reload with it.
 */
package mn.slide.ubshop.addProduct;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class LoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    final MultiSelectLoadCallback owner;

    LoadMoreListener(MultiSelectLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        owner.loadmore.offset++;
        owner.activity.loadProducts(owner.loadmore);
    }
}
