package mn.slide.ubshop.user.shop;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.q;

/**
 * Handles a pick from the R.array.images list opened by BranchImageClickListener. Reordering that
 * array changes which item is routed where.
 */
final class ChooseBranchImageListener implements q {
    final CreateBranchActivity activity;

    ChooseBranchImageListener(CreateBranchActivity createBranchActivity) {
        activity = createBranchActivity;
    }

    @Override
    public void a(h dialog, int which) {
        // Item 1 picks one image source, every other item the other one
        if (which == 1) {
            CreateBranchActivity.access$4500(activity);
        } else {
            CreateBranchActivity.access$5000(activity);
        }

    }
}
