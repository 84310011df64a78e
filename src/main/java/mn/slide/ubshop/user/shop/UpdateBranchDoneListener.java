package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

final class UpdateBranchDoneListener extends n {

    final UpdateBranchCallback callback;


    UpdateBranchDoneListener(UpdateBranchCallback updateBranchCallback) {
        callback = updateBranchCallback;
    }

    /**
     * Finishes the activity of the callback that built this listener, which closes the branch
     * screen.
     */
    @Override
    public void a(h dialog) {
        callback.activity.finish();
    }


}
