/*
 * Click handler that only forwards to the activity's showLoader method; it keeps no state besides
 * the activity reference.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class MineProductSecondClick implements View.OnClickListener {
    final MineProductActivity_ activity;

    MineProductSecondClick(MineProductActivity_ mineProductActivity_) {
        this.activity = mineProductActivity_;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showLoader();
    }
}
