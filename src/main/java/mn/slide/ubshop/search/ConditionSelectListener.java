/*
 * Applies the condition picked in a single-choice dialog and reruns the search.
 */
package mn.slide.ubshop.search;

import java.util.List;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.StaticData;

final class ConditionSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final SearchActivity activity;
    /**
     * Condition options in the same order as the dialog items; get(selectedIndex) depends on this.
     */
    final List conditions;

    ConditionSelectListener(SearchActivity activity, List conditions) {
        this.activity = activity;
        this.conditions = conditions;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int selectedIndex, CharSequence text) {
        SearchParameters.getInstance().setCondition((StaticData)conditions.get(selectedIndex));
        // Both the StaticData value and its dialog position are stored before performSearch reads
        // the parameters.
        SearchParameters.getInstance().setSelectedCondition(selectedIndex);
        activity.performSearch();
        return true;
    }
}
