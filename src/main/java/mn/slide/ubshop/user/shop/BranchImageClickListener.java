/*
 * Opens a list dialog of the R.array.images entries when its view on the branch form is clicked.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;

final class BranchImageClickListener implements View.OnClickListener {
    final CreateBranchActivity_ activity;

    BranchImageClickListener(CreateBranchActivity_ createBranchActivity_) {
        activity = createBranchActivity_;
    }

    @Override
    public void onClick(View v) {
        // The CreateBranchActivity_ is accepted by ChooseBranchImageListener because it is a
        // CreateBranchActivity subtype, and the chosen row index goes to that listener.
        new MaterialDialog.Builder(activity).items(R.array.images).itemsCallback(new ChooseBranchImageListener(activity)).show();
    }


}
