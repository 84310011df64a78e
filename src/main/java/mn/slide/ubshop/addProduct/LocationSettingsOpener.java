package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.v;

final class LocationSettingsOpener implements v {

    final LocationActivity activity;

    LocationSettingsOpener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        final Intent myIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(myIntent);
    }
}
