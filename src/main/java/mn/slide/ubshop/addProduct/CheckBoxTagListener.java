/*
 * Copies a checkbox's checked state into its tag as a Boolean, so code holding only the view can
 * read it; the tag stays null until the state first changes.
 */
package mn.slide.ubshop.addProduct;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class CheckBoxTagListener implements CompoundButton.OnCheckedChangeListener {
    final ComponentLoadCallback parent;
    final CheckBox box;

    CheckBoxTagListener(ComponentLoadCallback loadCallback, CheckBox checkBox) {
        parent = loadCallback;
        box = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton unused, boolean isChecked) {
        box.setTag(isChecked);
    }
}
