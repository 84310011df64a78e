/*
 * Backs the profile edit form: text fields, gender radios, and two picker fields for work branch
 * and status, whose chosen UserBranch is kept as the view's tag. submitUpdate checks the fields in
 * a fixed order, shows the first failure as an alert Crouton, then builds a UserParam and sends it
 * through connection.updateProfile. The two dialog methods show a single-choice list from cached
 * data, or fetch the list first when it is still null. The view fields are assigned by
 * UpdateUserActivity_ once setContentView runs.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.UserBranch;
import mn.slide.ubshop.model.UserParam;
import mn.slide.ubshop.parent.BaseActivity;

public class UpdateUserActivity extends BaseActivity {

    Toolbar toolbar;

    EditText userNameEd;

    EditText phoneNumberEd;

    EditText phoneNumber2Ed;

    EditText birthdayEd;

    RadioButton maleRadio;

    RadioButton femaleRadio;

    EditText workBranchEd;

    EditText workJobEd;

    EditText addressEd;

    LinearLayout hideView;

    /**
     * Both lists start null, and null means "not loaded yet". The dialog methods then request the
     * list from the server instead of showing a dialog. Statuses reuse the UserBranch type.
     */
    List<UserBranch> branches;
    List<UserBranch> statuses;

    final void submitUpdate() {
        // Checks stop at the first failure, so one tap shows at most one alert. Name, birthday and
        // address must be non-blank after trimming. The main phone needs at least 4 characters
        // after trimming, so "123" fails and "1234" passes. The second phone is not checked.
        if(userNameEd.getText().toString().trim().length() == 0) {
            de.keyboardsurfer.android.widget.crouton.Crouton.makeText(this, "Нэрээ оруулна уу", de.keyboardsurfer.android.widget.crouton.Style.ALERT).show();
            return;
        } else if(phoneNumberEd.getText().toString().trim().length()<4) {
            de.keyboardsurfer.android.widget.crouton.Crouton.makeText(this, "Утасны дугаараа оруулна уу", de.keyboardsurfer.android.widget.crouton.Style.ALERT).show();
            return;
        } else if(birthdayEd.getText().toString().trim().length() ==0) {
            de.keyboardsurfer.android.widget.crouton.Crouton.makeText(this, "Төрсөн оноо сонгоно уу", de.keyboardsurfer.android.widget.crouton.Style.ALERT).show();
            return;
        } else if(workBranchEd.getText().toString().trim().length() == 0 || workBranchEd.getTag() ==null) {
            de.keyboardsurfer.android.widget.crouton.Crouton.makeText(this, "Ажлын салбараа сонгоно уу", de.keyboardsurfer.android.widget.crouton.Style.ALERT).show();
            return;
        } else if(workJobEd.getText().toString().trim().length() == 0 || workJobEd.getTag() == null) {
            de.keyboardsurfer.android.widget.crouton.Crouton.makeText(this, "Ажил эрхлэлтээ сонгоно уу", de.keyboardsurfer.android.widget.crouton.Style.ALERT).show();
            return;
        } else if(addressEd.getText().toString().trim().length() == 0) {
            de.keyboardsurfer.android.widget.crouton.Crouton.makeText(this, "Хаягаа оруулна уу", de.keyboardsurfer.android.widget.crouton.Style.ALERT).show();
            return;
        }

        // hideView is made visible just before the request is sent.
        hideView.setVisibility(View.VISIBLE);

        UserParam param = new UserParam();
        // The user id comes from the stored user data, not from the form.
        param.id = getUserData().getData().getId();
        param.name = userNameEd.getText().toString().trim();
        param.tel = phoneNumberEd.getText().toString().trim();
        param.tel2 = phoneNumber2Ed.getText().toString().trim();
        // The birth year is sent as the trimmed text of the field.
        param.birth_year = birthdayEd.getText().toString().trim();
        param.branch = ((UserBranch) workBranchEd.getTag()).getId();
        param.status = ((UserBranch) workJobEd.getTag()).getId();
        // Gender is 0 when male is checked and 1 otherwise, including when neither radio is
        // checked.
        param.gender = maleRadio.isChecked() ? 0 : 1;
        param.address = addressEd.getText().toString().trim();

        connection.updateProfile(param, new UpdateUserCallback(this));
    }

    final void showBranchDialog() {
        if(branches != null) {
            // Builds one label per item with toString and preselects the item whose id equals the
            // saved branch. Example: ids [3, 7, 9] with saved branch 7 give selectedNumber 1. If
            // nothing matches, index 0 is preselected; if several match, the last one wins. The
            // comparison uses the saved user data, not the tag currently in the field.
            final String[] items = new String[branches.size()];
            int selectedNumber = 0;
            int inc = 0;
            for (UserBranch item : branches) {
                if(item.getId() == getUserData().getData().getBranch()) {
                    selectedNumber = inc;
                }
                items[inc] = item.toString();
                inc++;
            }

            new MaterialDialog.Builder(this)
                    .title(R.string.workBranch)
                    .items(items)
                    .itemsCallbackSingleChoice(selectedNumber, new UpdateUserSelectDialogF(this, items))
                    .negativeText(getString(R.string.cancel))
                    .positiveText(R.string.choose)
                    .show();
        } else {
            // With no cached list, this tap only shows hideView and starts the fetch. No dialog
            // appears during this call.
            hideView.setVisibility(View.VISIBLE);
            connection.getBranchlist(new UpdateUserBranchListCallback(this));
        }
    }

    final void showStatusDialog() {
        if(statuses != null) {
            final String[] items = new String[statuses.size()];

            int selectedNumber = 0;
            int inc = 0;
            for(UserBranch item : statuses) {
                // Same preselection as the branch dialog, matched against the saved status id.
                if(getUserData().getData().getStatus() == item.getId()) {
                    selectedNumber = inc;
                }
                items[inc] = item.toString();
                inc++;
            }

            new MaterialDialog.Builder(this)
                    .title(R.string.workBranch)
                    .items(items)
                    .itemsCallbackSingleChoice(selectedNumber, new UpdateUserSelectDialogE(this, items))
                    .negativeText(getString(R.string.cancel))
                    .positiveText(R.string.choose)
                    .show();
        } else {
            hideView.setVisibility(View.VISIBLE);
            // Statuses are fetched with UpdateUserBranchCallback.
            connection.getStatuslist(new UpdateUserBranchCallback(this));
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Setting the layout triggers view binding in UpdateUserActivity_, which also fills the
        // form.
        setContentView(R.layout.activity_update_user);
    }
}
