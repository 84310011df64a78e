/*
 * Forwards a click to ChangePassActivity_.changePassword; it holds no state of its own.
 */
package mn.slide.ubshop.user;

import android.view.View;

final class ChangePassClickListener implements
	View.OnClickListener {
    final ChangePassActivity_ activity;

    ChangePassClickListener(ChangePassActivity_ activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.changePassword();
    }
}
