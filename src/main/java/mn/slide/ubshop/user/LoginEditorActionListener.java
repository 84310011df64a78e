/*
 * Forwards the keyboard's editor action from a text field to the login activity. The activity's
 * handleEditorAction decides the return value; the TextView itself is not passed on.
 */
package mn.slide.ubshop.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginActivity_ activity;

    LoginEditorActionListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return activity.handleEditorAction(actionId, keyEvent);
    }
}
