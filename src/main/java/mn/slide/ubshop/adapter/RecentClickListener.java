/*
 * Opens RecentListActivity_ from the owner view's context; StackAdapter attaches it to the "all"
 * label of recent sections.
 */
package mn.slide.ubshop.adapter;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.user.RecentListActivity_;

final class RecentClickListener implements View.OnClickListener {
    final CategoryStackView owner;

    RecentClickListener(CategoryStackView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.context, RecentListActivity_.class);
        this.owner.context.startActivity(intent);
    }
}
