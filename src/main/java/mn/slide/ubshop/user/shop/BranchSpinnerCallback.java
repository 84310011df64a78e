/*
 * Handles the reply to the city-list request made for CreateBranchActivity. A non-empty list is
 * stored in AppDataHolder and shown in the activity's city spinner through an ArrayAdapter.
 * Failures and null or empty replies leave the spinner as it was.
 */
package mn.slide.ubshop.user.shop;

import android.widget.ArrayAdapter;

import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class BranchSpinnerCallback implements Callback {
	final CreateBranchActivity activity;

	BranchSpinnerCallback(final CreateBranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void failure(RetrofitError error) {
	}

	@Override
	public final void success(final Object obj, final Response response) {
		final SuperModel model = (SuperModel) obj;

		// Because of the size check, an empty list neither replaces the cities held in
		// AppDataHolder nor swaps the spinner adapter.
		if (model != null && model.getData() != null
				&& ((List) model.getData()).size() > 0) {
			// save to application data holder
			AppDataHolder.getInstance().setCities(
					(List) model.getData());

			// Spinner
			final ArrayAdapter dataAdapter = new ArrayAdapter<>(
					activity, android.R.layout.simple_spinner_item,
					AppDataHolder.getInstance().getCities());
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.citySpinner.setAdapter(dataAdapter);
		}
	}
}
