/*
 * Text watcher on the home search field that requests autocomplete suggestions while the user
 * types.
 */
package mn.slide.ubshop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import mn.slide.ubshop.connection.AllConnection;

final class HomeSearchTextWatcher
    implements TextWatcher
{

    HomeSearchTextWatcher(HomeActivity_ homeactivity_, TextView textview)
    {
        activity = homeactivity_;
        searchView = textview;
    }

    public void afterTextChanged(Editable editable)
    {
        final HomeActivity_ target = activity;
        // Only texts of two or more characters are sent: "ab" triggers a request, "a" does not.
        if(editable.length() > 1)
        {
            String s = editable.toString();
            // The request is skipped when no network is available, so typing offline makes no
            // call.
            if(AppUtils.isNetworkAvailable(((Context) (target))))
                AllConnection.getInstance().autoComplete(s);
        }
    }

    /**
     * The before and on change hooks are no-ops; all work happens after the edit.
     */
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final HomeActivity_ activity;
    final TextView searchView;
}
