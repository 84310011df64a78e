/*
 * Click handler that makes the product screen switch its view type by calling toggleViewType on
 * the activity.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class MineProductFirstClick implements View.OnClickListener {
    final MineProductActivity_ activity;

    MineProductFirstClick(MineProductActivity_ mineProductActivity_) {
        this.activity = mineProductActivity_;
    }

    @Override
    public final void onClick(View view) {
        this.activity.toggleViewType();
    }
}
