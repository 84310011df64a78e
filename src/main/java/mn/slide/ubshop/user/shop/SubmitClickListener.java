/*
 * Click handler that runs CreateShopActivity's submit, which validates the form and sends it.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

final class SubmitClickListener
    implements View.OnClickListener
{

    private final CreateShopActivity_ activity;

    SubmitClickListener(CreateShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submit();
    }

}
