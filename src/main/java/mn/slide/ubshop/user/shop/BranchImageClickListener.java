package mn.slide.ubshop.user.shop;

import android.view.View;

import com.afollestad.materialdialogs.m;

import mn.slide.ubshop.R;

final class BranchImageClickListener implements View.OnClickListener {
    final CreateBranchActivity_ activity;

    BranchImageClickListener(CreateBranchActivity_ createBranchActivity_) {
        activity = createBranchActivity_;
    }

    @Override
    public void onClick(View v) {
        // The items come from R.array.images. ChooseBranchImageListener treats index 1 specially,
        // so that array's order matters.
        new m(activity).b(R.array.images).a(new ChooseBranchImageListener(activity)).f();
    }


}
