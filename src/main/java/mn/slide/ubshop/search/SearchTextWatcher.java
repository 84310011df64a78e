/*
 * Forwards every completed edit of the search field to the activity's autoCompleteSearch, passing
 * the whole current text.
 */
package mn.slide.ubshop.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class SearchTextWatcher implements TextWatcher {
    final SearchActivity_ activity;
    final TextView view;

    SearchTextWatcher(SearchActivity_ activity, TextView textview) {
        this.activity = activity;
        this.view = textview;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.autoCompleteSearch(editable);
    }

    /**
     * Only afterTextChanged is used; TextWatcher requires the before and on callbacks, and here
     * they do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
