/*
 * Opens the system location-source settings screen when the dialog button it is attached to is
 * pressed. The dialog and button arguments are not inspected.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class LocationSettingsOpener implements MaterialDialog.SingleButtonCallback {

    final LocationActivity activity;

    LocationSettingsOpener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        final Intent myIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(myIntent);
    }
}
