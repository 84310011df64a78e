/*
 * Unchecking an event's checkbox unchecks the event's own checkbox, marks events as changed in the
 * SearchParameters singleton, removes the event and reruns the search; checking it does nothing.
 */
package mn.slide.ubshop.search;

import android.widget.CompoundButton;

import mn.slide.ubshop.model.Event;
import mn.slide.ubshop.model.SearchParameters;

final class EventCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SearchActivity activity;
    final Event event;

    EventCheckedListener(SearchActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            if (event.getCheckBox() != null)
                event.getCheckBox().setChecked(false);
            // The flag is raised before removal and performSearch, so it is already set when the
            // new search starts.
            SearchParameters.getInstance().setEventChanged(true);
            SearchParameters.getInstance().removeEvent(event);
            activity.performSearch();
        }
    }
}
