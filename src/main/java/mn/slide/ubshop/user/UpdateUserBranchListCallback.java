/*
 * Handles the reply listing branches for the profile edit screen. After hiding hideView and
 * posting any error text, a non-empty list replaces the activity's branches field, and a
 * single-choice dialog of the branch texts is shown with the user's current branch preselected.
 * UpdateUserSelectBranchTwo later indexes branches with the picked position, so items and branches
 * share the same order.
 */
package mn.slide.ubshop.user;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;
import mn.slide.ubshop.model.UserBranch;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

final class UpdateUserBranchListCallback implements Callback {
    final UpdateUserActivity activity;

    UpdateUserBranchListCallback(UpdateUserActivity updateUserActivity) {
        this.activity = updateUserActivity;
    }

    @Override
    public final void success(Object o, Response response) {
        SuperModel superModel = (SuperModel) o;
        this.activity.hideView.setVisibility(View.GONE);
        if (superModel.getError() != null && superModel.getError().length() > 0) {
            EventBus.getDefault().post(new SuperError(superModel.getError()));
        }
        if (superModel.getData() != null && ((List) superModel.getData()).size() > 0) {
            this.activity.branches = (List) superModel.getData();
            int selected = 0;
            int index = 0;
            String[] items = new String[this.activity.branches.size()];
            for (Iterator iterator = this.activity.branches.iterator(); iterator.hasNext();) {
                UserBranch userBranch = (UserBranch) iterator.next();
                // Example: branches with ids 4, 7 and 9 and a user branch of 7 give selected 1; an
                // unknown id leaves selected at 0.
                if (userBranch.getId() == this.activity.getUserData().getData().getBranch()) {
                    selected = index;
                }
                items[index] = userBranch.toString();
                index++;
            }
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity).title(R.string.workBranch).items(items).itemsCallbackSingleChoice(selected, new UpdateUserSelectBranchTwo(this, items)).negativeText(this.activity.getString(R.string.cancel)).positiveText(R.string.choose).show();
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        // Failure posts the error first and then hides hideView, so no dialog appears on this
        // path.
        EventBus.getDefault().post(error);
        this.activity.hideView.setVisibility(View.GONE);
    }
}
