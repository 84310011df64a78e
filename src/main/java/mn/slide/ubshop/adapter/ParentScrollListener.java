/*
 * Keeps a scrolling list inside the owner from losing its gesture to an enclosing container: on
 * each scroll step it asks the owner's parent, if any, not to intercept touches.
 */
package mn.slide.ubshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewParent;

final class ParentScrollListener extends RecyclerView.OnScrollListener {
    final CategoryStackView owner;

    ParentScrollListener(CategoryStackView owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        ViewParent parentView = owner.getParent();
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
    }
}
