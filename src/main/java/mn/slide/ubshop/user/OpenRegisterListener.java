/*
 * Hides the soft keyboard, then opens the registration screen from the login activity.
 */
package mn.slide.ubshop.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class OpenRegisterListener implements View.OnClickListener {

    final LoginActivity_ activity;

    OpenRegisterListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The window token comes from passwordEditText, and flags are 0. Hiding the keyboard
        // before startActivity keeps it from staying up over the new screen.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.passwordEditText.getWindowToken(),
                0);
        activity.startActivity(new Intent(activity, RegisterActivity_.class));
    }
}
