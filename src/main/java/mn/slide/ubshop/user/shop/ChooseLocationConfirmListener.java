/*
 * Handles the confirm button of the location picker. If a marker is placed, it returns the
 * marker's position as "lat" and "lng" extras with RESULT_OK and finishes; otherwise it shows an
 * alert Crouton.
 */
package mn.slide.ubshop.user.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ChooseLocationConfirmListener implements View.OnClickListener {
	final ChooseLocationActivity activity;

	ChooseLocationConfirmListener(final ChooseLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Without a marker the activity stays open and sets no result.
		if (activity.marker != null) {
			// send data to the parent intent
			Intent returnIntent = new Intent();
			returnIntent.putExtra("lat",
					activity.marker.getPosition().latitude);
			returnIntent.putExtra("lng",
					activity.marker.getPosition().longitude);

			activity.setResult(Activity.RESULT_OK, returnIntent);
			activity.finish();
		} else {
			de.keyboardsurfer.android.widget.crouton.Crouton
					.makeText(
							activity,
							"Та байршилаа сонгоно уу",
							de.keyboardsurfer.android.widget.crouton.Style.ALERT)
					.show();
		}
	}
}
