/*
 * Collects an email address and sends a subscription built from the current global search
 * parameters. onCreate only sets the layout; the view fields are assigned and the submit button is
 * wired in CreateSubsActivity_.onViewChanged, so submit relies on that subclass having bound them.
 * submit shows the progress overlay, and SubscribeCallback hides it again and closes the screen on
 * success.
 */
package mn.slide.ubshop.user.subscription;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.Subscription;
import mn.slide.ubshop.parent.BaseActivity;

public class CreateSubsActivity extends BaseActivity {

    Toolbar toolbar;

    EditText categorySelect, searchStringEd, emailEditText;

    Button loginButton;

    LinearLayout hideView;

    /**
     * Checks connectivity first, then rejects a blank or invalid address with an alert crouton;
     * only a valid address reaches the network call.
     */
    final void submit() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (emailEditText.getText().toString().trim().length() == 0 ||
                    !AppUtils.isValidEmail(emailEditText.getText().toString().trim())) {
                Crouton.makeText(this, getString(R.string.insertEmail), Style.ALERT).show();
            } else {
                hideView.setVisibility(View.VISIBLE);
                Subscription subscription = new Subscription();
                // The checked address of the form (prefilled with the user's), not the stored one.
                subscription.setEmail(emailEditText.getText().toString().trim());
                // Category and search string are each optional; an absent one is left unset on the
                // subscription, e.g. a search for text alone never calls setRelation_id.
                if (SearchParameters.getInstance().getCategory() != null) {
                    subscription.setRelation_id(SearchParameters.getInstance().getCategory().getId());
                }
                if (SearchParameters.getInstance().getStr() != null) {
                    subscription.setString(SearchParameters.getInstance().getStr());
                }
                connection.createSubscription(subscription, new SubscribeCallback(this));
            }
        } else {
            showErrorToast(getString(R.string.check_internet));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_subs);
    }
}
