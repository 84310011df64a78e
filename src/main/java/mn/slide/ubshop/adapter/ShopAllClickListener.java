/*
 * Opens ShopAllActivity_ from the owner view's context; StackAdapter attaches it to the "all"
 * label of store sections.
 */
package mn.slide.ubshop.adapter;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.shop.ShopAllActivity_;

final class ShopAllClickListener implements View.OnClickListener {
    final CategoryStackView owner;

    ShopAllClickListener(CategoryStackView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.context, ShopAllActivity_.class);
        this.owner.context.startActivity(intent);
    }
}
