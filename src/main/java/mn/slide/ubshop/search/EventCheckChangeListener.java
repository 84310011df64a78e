/*
 * Mirrors an event checkbox into the shared search parameters, adding the event when checked and
 * removing it when unchecked; both paths rerun the search on the same activity.
 */
package mn.slide.ubshop.search;

import android.widget.CompoundButton;

import mn.slide.ubshop.model.Event;
import mn.slide.ubshop.model.SearchParameters;

final class EventCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SearchActivity activity;
    private final Event event;

    EventCheckChangeListener(SearchActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // There is no batching: each toggle, user or programmatic, fires its own search.
        if (isChecked) {
            SearchParameters.getInstance().addEvent(event);
            activity.performSearch();
        } else {
            SearchParameters.getInstance().removeEvent(event);
            activity.performSearch();
        }
    }
}
