/*
 * Starts ChooseLocationActivity for a result when its view on the branch form is clicked.
 */
package mn.slide.ubshop.user.shop;

import android.content.Intent;
import android.view.View;

final class BranchLocationClickListener implements View.OnClickListener {
    final CreateBranchActivity_ activity;

    BranchLocationClickListener(CreateBranchActivity_ createBranchActivity_) {
        activity = createBranchActivity_;
    }

    @Override
    public void onClick(View v) {
        // The result returns to the activity's onActivityResult under request code 101, so the
        // activity must check for that code to recognise it.
        activity.startActivityForResult(new Intent(activity, ChooseLocationActivity.class), 101);
    }

}
