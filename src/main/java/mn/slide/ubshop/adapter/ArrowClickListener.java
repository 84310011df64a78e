/*
 * Forwards taps on a HomeSectionView's arrow icon to its toggleExpand method.
 */
package mn.slide.ubshop.adapter;

import android.view.View;

final class ArrowClickListener implements View.OnClickListener {
    final HomeSectionView owner;

    ArrowClickListener(HomeSectionView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.toggleExpand();
    }
}
