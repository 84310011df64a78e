/*
 * Forwards taps on a HomeSectionView's header layout to its toggleExpandAndLoad method.
 */
package mn.slide.ubshop.adapter;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
    final HomeSectionView owner;

    HeaderClickListener(HomeSectionView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.toggleExpandAndLoad();
    }
}
