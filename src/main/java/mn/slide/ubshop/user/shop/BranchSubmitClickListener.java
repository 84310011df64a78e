/*
 * Forwards a click on its view to the branch activity's submitBranch and adds no checks or state
 * of its own.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

final class BranchSubmitClickListener implements View.OnClickListener {
    final CreateBranchActivity_ activity;

    BranchSubmitClickListener(CreateBranchActivity_ createBranchActivity_) {
        activity = createBranchActivity_;
    }

    @Override
    public void onClick(View v) {
        activity.submitBranch();
    }

}
