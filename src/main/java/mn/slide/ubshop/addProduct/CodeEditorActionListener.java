/*
 * Forwards the code field's editor actions, such as the keyboard's action key, to the activity's
 * handleEditorAction. Its boolean tells Android whether the event was consumed.
 */
package mn.slide.ubshop.addProduct;

import android.view.KeyEvent;
import android.widget.TextView;

final class CodeEditorActionListener implements TextView.OnEditorActionListener {
    final CodeActivity_ activity;

    CodeEditorActionListener(CodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return activity.handleEditorAction(i, keyEvent);
    }
}
