/*
 * Starts a text search from the search field of SearchParentActivity_ when the keyboard's enter,
 * done or search action fires. It resets the SearchParameters singleton, stores the trimmed query,
 * closes the suggestion drop-down and keyboard, and opens SearchActivity_.
 */
package mn.slide.ubshop.search;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import mn.slide.ubshop.model.SearchParameters;

final class ParentEditorActionListener implements TextView.OnEditorActionListener {

    final SearchParentActivity_ activity;

    ParentEditorActionListener(SearchParentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        // A null event comes from an IME action, while a hardware key sends both down and up
        // events; handling only the down event or the action means one press starts one search.
        if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed query needs at least two characters; a shorter one shows an error
                // toast, and the event is reported as not handled.
                if (activity.searchView.getText().toString().trim().length() > 1) {
                    // The parameters are reset before the query is stored, so the query set below
                    // is what remains after the reset.
                    SearchParameters.getInstance().clearData();
                    activity.searchView.dismissDropDown();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.searchView.getWindowToken(), 0);
                    SearchParameters.getInstance().setStr(activity.searchView.getText().toString().trim());

                    Intent intent = new Intent(activity, SearchActivity_.class);
                    activity.startActivity(intent);
                    return true;
                } else {
                    activity.showErrorToast("Та 1 үсгээс дээш үсгээр хайна уу");
                }
            }
        }

        return false;
    }
}
