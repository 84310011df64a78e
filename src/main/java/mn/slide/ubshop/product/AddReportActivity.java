/*
 * Lets the user report an item: the user picks a report type from a spinner and writes a
 * description, and submitReport sends both, with reportedId, through connection. The view fields
 * and reportedId are filled by the subclass, the views once setContentView inflates the layout and
 * the id from intent extras. Server errors arrive as SuperError events on the EventBus, which this
 * activity receives only between onResume and onPause.
 */
package mn.slide.ubshop.product;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import de.greenrobot.event.EventBus;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.view.MaterialSpinner;

public class AddReportActivity extends BaseActivity {

    /**
     * Id of the item being reported; it stays 0 unless an "id" extra supplies it.
     */
    int reportedId;

    EditText descriptionEdit;
    Toolbar toolbar;
    Button sendButton;
    MaterialSpinner typeSpinner;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Setting the layout is what triggers the subclass to bind the view fields, so they are
        // null before this line runs.
        setContentView(R.layout.activity_add_report);
    }

    /**
     * Checks connectivity first, then requires a description that is not blank: text of only
     * spaces counts as empty because it is trimmed before the length test.
     */
    final void submitReport() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            return;
        }

        if (descriptionEdit.getText().toString().trim().length() > 0) {
            int position = typeSpinner.getSelectedItemPosition();
            // Spinner position maps to the report type key sent to the server
            String reportType;
            // Position 6, any higher position, and -1 when nothing is selected all send "other";
            // for example position 5 sends "unrealistic_price".
            switch (position) {
                case 0:
                    reportType = "spam";
                    break;
                case 1:
                    reportType = "wrong_category";
                    break;
                case 2:
                    reportType = "commercial";
                    break;
                case 3:
                    reportType = "prohibited";
                    break;
                case 4:
                    reportType = "misleading";
                    break;
                case 5:
                    reportType = "unrealistic_price";
                    break;
                case 6:
                    reportType = "other";
                    break;
                default:
                    reportType = "other";
                    break;
            }
            // The description is sent trimmed, so leading and trailing spaces never reach the
            // server.
            connection.sendReport(reportedId, reportType, descriptionEdit.getText().toString().trim(),
                    new AddReportCallback(this));
        } else {
            Crouton.makeText(AddReportActivity.this, "Тайлбараа оруулна уу", Style.ALERT)
                    .show();
        }
    }

    public void onEvent(SuperError error) {
        // Only the "exist" error, in any letter case, is handled: it shows a toast and closes the
        // screen, and any other error value is ignored.
        if (error.getError().equalsIgnoreCase("exist")) {
            showErrorToast("Та энэ бараан дээр санал хүсэлт явуулсан байна");
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so events are delivered only
        // while the screen is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
