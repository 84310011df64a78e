/*
 * Passes keyboard editor actions on the search field to the activity's handleEditorAction. Its
 * boolean result tells Android whether the action was consumed, and true stops the default
 * handling.
 */
package mn.slide.ubshop.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final SearchActivity_ activity;

    EditorActionListener(SearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return activity.handleEditorAction(actionId, event);
    }
}
