/*
 * Caches the city list from the response and opens a single-choice location dialog. Without facets
 * it lists every city. With facets it lists only the cities that have results and adds each count
 * to the name. cities and cityNames are filled in parallel, so a dialog index maps straight to a
 * City in activity.cities.
 */
package mn.slide.ubshop.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.City;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CityLoadCallback implements Callback {
    final SearchActivity activity;

    CityLoadCallback(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored and no dialog opens.
     */
    @Override
    public final void failure(RetrofitError e1) {
    }

    @Override
    public final void success(Object result, Response response) {
        // Stays -1 when the current search city is not in the list, so no item is preselected.
        int selectedIndex = -1;
        SuperModel superModel = (SuperModel) result;
        if (superModel != null && superModel.getData() != null && ((List)superModel.getData()).size() > 0) {
            AppDataHolder.getInstance().setCities((List) superModel.getData());
            // The branch depends on whether the last search returned city facets.
            if (activity.facets == null || activity.facets.getCity() == null) {
                int i = 0;
                activity.cities = AppDataHolder.getInstance().getCities();
                activity.cityNames = new String[activity.cities.size()];
                for (City j : AppDataHolder.getInstance().getCities()) {
                    activity.cityNames[i] = j.getName();
                    if (SearchParameters.getInstance().getCity() != null && SearchParameters.getInstance().getCity().getId() == j.getId()) {
                        selectedIndex = i;
                    }
                    i++;
                }
            } else {
                // only cities present in the search facets are listed, with their result counts
                int index = 0;
                activity.cities = new ArrayList();
                activity.cityNames = new String[this.activity.facets.getCity().size()];
                for (City j : (List<City>) superModel.getData()) {
                    for (String key : this.activity.facets.getCity().keySet()) {
                        // Facet keys are city ids as text. Facets {"3":10,"7":2} over cities 3, 5
                        // and 7 give the names "A (10)" and "C (2)", cities [3, 7] and index 2. A
                        // non-numeric key throws NumberFormatException.
                        if (j.getId() == Integer.parseInt(key)) {
                            activity.cities.add(j);
                            activity.cityNames[index] = j.getName() + " (" + this.activity.facets.getCity().get(key) + ")";
                            if (SearchParameters.getInstance().getCity() != null && SearchParameters.getInstance().getCity().getId() == j.getId()) {
                                selectedIndex = index;
                            }
                            index += 1;
                        }
                    }
                }
                // Facet entries with no matching city leave no slot behind.
                activity.cityNames = Arrays.copyOf(activity.cityNames, index);
            }
            // The chosen index goes to CitySelectListener, which reads activity.cities at that
            // index and searches again.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(activity).title(R.string.location).items(activity.cityNames).itemsCallbackSingleChoice(selectedIndex, new CitySelectListener(this)).show();
        }
    }
}
