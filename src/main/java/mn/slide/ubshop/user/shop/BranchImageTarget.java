package mn.slide.ubshop.user.shop;

import android.graphics.Bitmap;

import com.bumptech.glide.g.a.d;
import com.bumptech.glide.g.b.g;

final class BranchImageTarget extends g {

    final BranchImageLoadTask owner;

    BranchImageTarget(BranchImageLoadTask owner) {
        this.owner = owner;
    }


    @Override
    public void a(Object resource, d animation) {
        // The cast needs a Bitmap resource. Any other type throws ClassCastException before
        // logoView changes.
        Bitmap bitmap = (Bitmap) resource;
        owner.activity.logoView.setImageBitmap(bitmap);
    }

}
