/*
 * Starts a similar-product search from the keyboard action. When hiddenInput holds at least two
 * non-blank characters, the keyboard is hidden and SameProductActivity_ opens with the trimmed
 * text as the data extra, under request code 10000. Shorter input shows an error toast instead.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ProductAddActivity_ activity;

    SearchEditorActionListener(ProductAddActivity_ productAddActivity_) {
        activity = productAddActivity_;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Accepts a key-down with key code 66, or an editor action id of 6 or 3; a null keyEvent
        // is treated as a plain editor action.
        if ((keyEvent == null || keyEvent.getAction() == 0) &&
                ((keyEvent != null && keyEvent.getKeyCode() == 66) || i == 6 || i == 3)) {
            // Compares the trimmed length, so "  a " counts as one character and is rejected.
            if (activity.hiddenInput.getText().toString().trim().length() > 1) {
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.hiddenInput.getWindowToken(), 0);
                Intent intent = new Intent(activity, SameProductActivity_.class);
                intent.putExtra("data", activity.hiddenInput.getText().toString().trim());
                activity.startActivityForResult(intent, 10000);
                return true;
            }
            activity.showErrorToast("Та 2-с дээш тэмдэгтээр хайна уу");
        }
        // False is also returned after the error toast, leaving the event to default handling.
        return false;
    }
}
