/*
 * On click, shows a MaterialDialog listing the string items of R.array.images; the chosen item is
 * handed to a new LoginDialogCallback built around the same LoginActivity_.
 */
package mn.slide.ubshop.user;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;

final class ShowImagePickerClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    ShowImagePickerClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new MaterialDialog.Builder(activity).items(R.array.images).itemsCallback(new LoginDialogCallback(activity)).show();
    }
}
