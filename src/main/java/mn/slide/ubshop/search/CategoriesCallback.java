/*
 * Handles the Retrofit reply for the event list: a non-empty list is cached in the app-wide data
 * holder and then handed to the search screen to build its event checkboxes.
 */
package mn.slide.ubshop.search;

import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.model.Event;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CategoriesCallback implements Callback {
    private final SearchActivity activity;

    CategoriesCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        SuperModel model = (SuperModel) o;
        // A null model, null data or empty list leaves both the cache and the screen untouched;
        // the unchecked casts assume the payload is a list of Event.
        if (model != null && model.getData() != null && ((List<Event>) model.getData()).size() > 0) {
            AppDataHolder.getInstance().setEvents(((List<Event>) model.getData()));
            activity.populateEventCheckboxes(((List<Event>) model.getData()));
        }
    }

    /**
     * Failures are swallowed, so the event checkboxes simply never appear.
     */
    @Override
    public void failure(RetrofitError error) {

    }
}
