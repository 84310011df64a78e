/*
 * Click handler for the logo that shows a list dialog built from the R.array.images entries.
 * ChooseShopImageListener receives the item the user picks.
 */
package mn.slide.ubshop.user.shop;

import android.view.View;

import mn.slide.ubshop.R;

final class OpenImagePickerListener
    implements View.OnClickListener
{

    private final CreateShopActivity_ activity;

    OpenImagePickerListener(CreateShopActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateShopActivity_ activity = this.activity;
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity).items(R.array.images).itemsCallback(new ChooseShopImageListener(activity)).show();
    }

}
