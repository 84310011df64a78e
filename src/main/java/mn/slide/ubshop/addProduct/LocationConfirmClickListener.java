/*
 * Returns the map marker's position to the calling screen as "lat" and "lng" extras and closes the
 * screen, but only after a marker has been placed.
 */
package mn.slide.ubshop.addProduct;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class LocationConfirmClickListener implements View.OnClickListener {

    final LocationActivity activity;

    LocationConfirmClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.marker != null) {
            Intent result = new Intent();
            result.putExtra("lat", activity.marker.getPosition().latitude);
            result.putExtra("lng", activity.marker.getPosition().longitude);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        } else {
            // Without a marker, the screen stays open and a short toast asks the user to mark the
            // location on the map.
            Toast.makeText(
                    activity,
                    "Үл хөдлөхийн байршлыг газрын зураг дээр заана уу",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
