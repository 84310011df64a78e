/*
 * Keyboard action handler for the home search field that starts a text search. An empty query
 * shows an error toast instead.
 */
package mn.slide.ubshop;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.search.SearchActivity_;

final class HomeSearchActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    HomeSearchActionListener(HomeActivity_ homeactivity_)
    {
        activity = homeactivity_;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        final HomeActivity target = activity;
        // Accepts a null key event or a key-down (0), together with the Enter key (66), IME action
        // done (6) or IME action search (3).
        if((keyevent == null || keyevent.getAction() == 0) && (keyevent != null && keyevent.getKeyCode() == 66 || i == 6 || i == 3))
        {
            // Uses trimmed text, so a field holding only spaces counts as empty and goes to the
            // error toast.
            if(target.searchView.getText().toString().trim().length() > 0)
            {
                SearchParameters.getInstance().clearData();
                ((InputMethodManager)target.getSystemService("input_method")).hideSoftInputFromWindow(target.searchView.getWindowToken(), 0);
                SearchParameters.getInstance().setStr(target.searchView.getText().toString().trim());
                target.startActivity(new Intent(target, SearchActivity_.class));
                // Returning true consumes the action; every other path returns false and leaves it
                // to default handling.
                return true;
            } else
            {
                target.showErrorToast("Та 1-с дээш тэмдэгтээр хайна уу");
            }
        }
        return false;
    }

    final HomeActivity_ activity;
}
