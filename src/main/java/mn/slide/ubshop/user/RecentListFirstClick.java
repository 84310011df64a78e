/*
 * Click handler that calls showLoader on the recent list activity and keeps no state of its own.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class RecentListFirstClick implements View.OnClickListener {
    final RecentListActivity_ activity;

    RecentListFirstClick(RecentListActivity_ recentListActivity_) {
        this.activity = recentListActivity_;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showLoader();
    }
}
