/*
 * Checks the typed code on click. If the check passes, it returns the code to the calling screen
 * as the activity result and closes this screen.
 */
package mn.slide.ubshop.addProduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

final class CodeConfirmClickListener implements View.OnClickListener {
    final CodeActivity_ activity;

    CodeConfirmClickListener(CodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trimmed length must be from 4 to 10 characters inclusive. For example, "abc" (3) or
        // an 11-character code shows an alert and leaves the screen open.
        if (activity.codeField.getText().toString().trim().length() < 4 || activity.codeField.getText().toString().trim().length() > 10) {
            Crouton.makeText(activity, "Кодын урт 4-10 хооронд байх ёстой"
                    , Style.ALERT)
                    .show();
            return;
        }
        // Hides the soft keyboard for the code field before the screen closes.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.codeField.getWindowToken(), 0);
        Intent result = new Intent();
        // The "code" extra holds the same trimmed text that passed the length check.
        result.putExtra("code",
                activity.codeField.getText().toString().trim());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
