/*
 * Forwards clicks on the form's button to submit, which validates the email and sends the
 * subscription.
 */
package mn.slide.ubshop.user.subscription;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final CreateSubsActivity_ activity;

    SubmitClickListener(CreateSubsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submit();
    }
}
