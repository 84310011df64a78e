/*
 * Click handler that starts CreateShopActivity_ from the shop subpackage, using the held
 * LoginActivity_ as both intent context and starter; the intent carries no extras.
 */
package mn.slide.ubshop.user;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.user.shop.CreateShopActivity_;

final class OpenCreateShopClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    OpenCreateShopClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, CreateShopActivity_.class));
    }
}
