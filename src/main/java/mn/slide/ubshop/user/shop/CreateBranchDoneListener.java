package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

final class CreateBranchDoneListener extends n {
    final CreateBranchCallback callback;

    CreateBranchDoneListener(CreateBranchCallback createBranchCallback) {
        callback = createBranchCallback;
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
