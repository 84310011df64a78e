/*
 * Requests autocomplete suggestions while the user types in the parent search field. A request is
 * sent only for text of two or more characters and only when a network is available.
 */
package mn.slide.ubshop.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.connection.AllConnection;

final class ParentTextWatcher implements TextWatcher {

    final SearchParentActivity_ activity;
    final TextView view;

    ParentTextWatcher(SearchParentActivity_ activity, TextView searchView) {
        this.activity = activity;
        this.view = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The request goes through the AllConnection singleton, and the call returns nothing to
        // this watcher.
        if (s.length() > 1) {
            String str = s.toString();
            if (AppUtils.isNetworkAvailable(activity)) {
                AllConnection.getInstance().autoComplete(str);
            }
        }
    }
}
