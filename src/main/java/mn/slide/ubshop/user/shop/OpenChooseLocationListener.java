/*
 * Click handler that opens ChooseLocationActivity for a result under request code 101.
 * CreateShopActivity.onActivityResult reads that result back as lat and lng extras.
 */
package mn.slide.ubshop.user.shop;

import android.content.Intent;
import android.view.View;

final class OpenChooseLocationListener
    implements View.OnClickListener
{

    private final CreateShopActivity_ activity;

    OpenChooseLocationListener(CreateShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateShopActivity activity = this.activity;
        Intent intent = new Intent(activity, ChooseLocationActivity.class);
        activity.startActivityForResult(intent, 101);
    }

}
