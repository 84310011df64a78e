/*
 * Reruns the search without the special filter when its checkbox is unchecked.
 */
package mn.slide.ubshop.search;

import android.widget.CompoundButton;

import mn.slide.ubshop.model.SearchParameters;

final class SpecialCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SearchActivity activity;

    SpecialCheckedListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        // Checking the box does nothing here; only unchecking changes isSpecial.
        if (!flag) {
            SearchParameters.getInstance().setIsSpecial(false);
            activity.performSearch();
        }
    }
}
