/*
 * Form screen for creating a shop branch, or for updating one when a Store is supplied, with name,
 * two phones, address, description, a cover image and a map location. Once the views are bound,
 * populateForm sets up the toolbar and the city spinner and, for an existing store, fills the
 * fields. The image comes from an ImageChooserManager, whose result returns through
 * onActivityResult and then onImageChosen. The location comes from another screen that returns
 * request code 101. submitBranch checks the fields in order, builds a multipart body and sends it
 * through the inherited connection to the create or the update endpoint, with callback objects
 * handling the reply.
 */
package mn.slide.ubshop.user.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.exceptions.ChooserException;

import java.io.File;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.CreateShopParam;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.service.ServiceConstants;
import mn.slide.ubshop.view.MaterialSpinner;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class CreateBranchActivity extends BaseActivity implements ImageChooserListener {
    EditText nameEdit, phoneEdit, phone2Edit, addressEdit, descriptionEdit;
    ImageView logoView;
    MaterialSpinner citySpinner;
    Toolbar toolbar;
    ScrollView scrollView;
    RelativeLayout addressBox;
    Button chooseLocationButton;
    LinearLayout loadingView;
    Button submitButton;
    GoogleMap map;
    /**
     * Sent as store_id on every submit; it is not the branch id, which comes from store.getId() on
     * updates.
     */
    int storeId;
    /**
     * Null means create mode; a non-null store switches the title, the button text, the
     * required-image check and the endpoint to update mode.
     */
    Store store;
    ImageChooserManager imagePicker;
    /**
     * 291 for gallery picking and 294 for camera capture; it is saved across recreation so the
     * picker can be rebuilt with the same code.
     */
    int pickerRequestCode;
    /**
     * Path returned by choose(); kept so a rebuilt picker can reinitialize with it and so submit
     * can upload that file.
     */
    String imagePath;

    /**
     * Both zero means no location has been chosen yet; submitBranch will not send while both are
     * zero.
     */
    private double latitude = 0, longitude = 0;

    /**
     * Gallery flow: clearOldFiles drops earlier chooser output before choose() starts the chooser.
     * An IllegalArgumentException is only logged, while any other exception also goes to onError
     * and shows the invalid-image toast.
     */
    static void pickImage(CreateBranchActivity activity) {
        activity.pickerRequestCode = 291;
        activity.imagePicker = new ImageChooserManager(activity, 291);
        activity.imagePicker.setImageChooserListener(activity);
        activity.imagePicker.clearOldFiles();
        try {
            activity.imagePath = activity.imagePicker.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            activity.onError(e.getMessage());
        }
    }

    /**
     * Camera flow; unlike pickImage it keeps old files, and only a ChooserException is reported
     * through onError.
     */
    static void captureImage(CreateBranchActivity activity) {
        activity.pickerRequestCode = 294;
        activity.imagePicker = new ImageChooserManager(activity, 294);
        activity.imagePicker.setImageChooserListener(activity);
        try {
            activity.imagePath = activity.imagePicker.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ChooserException e) {
            e.printStackTrace();
            activity.onError(e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_branch);
        // Restores picker state when the activity is recreated while the chooser or camera was
        // open, so onActivityResult can rebuild the picker.
        if (savedInstanceState != null) {
            pickerRequestCode = savedInstanceState.getInt("requestCode");
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("requestCode", pickerRequestCode);
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMarker();
    }

    /**
     * The first call only fetches the map and centres it on the default point, with no marker;
     * later calls draw the marker at latitude/longitude. When editing a store, populateForm's call
     * fetches the map and the onResume call that follows places the store's marker.
     */
    private void updateMarker() {
        if (map == null) {
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            if (map != null) {
                map.clear();
                map.setMyLocationEnabled(true);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(47.91881, 106.91764), 12));
            }
        } else {
            map.clear();
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).title("Сонгосон байршил").icon(BitmapDescriptorFactory.fromResource(R.drawable.places_google));
            map.addMarker(markerOptions);
            map.setMyLocationEnabled(true);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12));
        }
    }

    /**
     * Picker callbacks may arrive off the UI thread, so this handler and onImageChosen both pass
     * their work to runOnUiThread; the reason text is not passed on.
     */
    @Override
    public final void onError(String reason) {
        runOnUiThread(new InvalidImageToast(this));
    }

    /**
     * BranchImageLoadTask loads the chosen image into the form on the UI thread.
     */
    @Override
    public final void onImageChosen(ChosenImage imageInfo) {
        runOnUiThread(new BranchImageLoadTask(this, imageInfo));
    }

    /**
     * Called once the views are bound; store must already be set, because it decides the title,
     * the field contents and whether updateMarker runs.
     */
    final void populateForm() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        if (store != null) {
            setTitle(getString(R.string.updateBranch));
        } else {
            setTitle(getString(R.string.createBranch));
        }
        toolbar.setNavigationOnClickListener(new CreateBranchCancelListener(this));
        // Uses the cached city list when it has entries; otherwise it fetches the list and
        // BranchSpinnerCallback handles the reply.
        if (AppDataHolder.getInstance().getCities() != null && AppDataHolder.getInstance().getCities().size() > 0) {
            ArrayAdapter objArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, AppDataHolder.getInstance().getCities());
            objArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            citySpinner.setAdapter(objArrayAdapter);
        } else {
            connection.getCities(new BranchSpinnerCallback(this));
        }
        if (store != null) {
            nameEdit.setText(store.getName());
            phoneEdit.setText(store.getTel());
            phone2Edit.setText(store.getTel2());
            addressEdit.setText(store.getAddress());
            descriptionEdit.setText(store.getDescription());
            // The cover is a server-relative path, so it is appended to serverUrl.
            Glide.with(this).load(ServiceConstants.serverUrl + store.getCover()).centerCrop().into(logoView);
            // Seeding the coordinates from the store lets an update pass the location check
            // without choosing a new point.
            latitude = store.getLat();
            longitude = store.getLng();
            addressBox.setVisibility(View.VISIBLE);
            submitButton.setText("Шинэчлэх");
            updateMarker();
        }
    }

    /**
     * The checks run in order and only the first failure shows an alert; nothing is sent until all
     * of them pass. The phone must be non-blank, at least 4 characters after trimming, and contain
     * a digit from 1 to 9, so "0000" passes the length check but fails the pattern with the same
     * message.
     */
    final void submitBranch() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (nameEdit.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertBranchName), Style.ALERT).show();
            } else if (phoneEdit.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertPhoneNumber), Style.ALERT).show();
            } else if (phoneEdit.getText().toString().trim().length() < 4) {
                Crouton.makeText(this, getString(R.string.insertLengthPhoneNumber), Style.ALERT).show();
            } else if (!phoneEdit.getText().toString().matches("(?s).*[1-9].*")) {
                Crouton.makeText(this, getString(R.string.insertLengthPhoneNumber), Style.ALERT).show();
            } else if (addressEdit.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertBranchAddress), Style.ALERT).show();
            } else if ((imagePath == null || imagePath.length() == 0) && store == null) {
                Crouton.makeText(this, getString(R.string.insertBranchImage), Style.ALERT).show();
            } else if (latitude == 0 && longitude == 0) {
                Crouton.makeText(this, getString(R.string.insertLocation), Style.ALERT).show();
            } else {
                loadingView.setVisibility(View.VISIBLE);
                CreateShopParam param = new CreateShopParam();
                param.name = nameEdit.getText().toString().trim();
                param.tel = phoneEdit.getText().toString().trim();
                param.tel2 = phone2Edit.getText().toString().trim();
                param.address = addressEdit.getText().toString().trim();
                param.description = descriptionEdit.getText().toString().trim();
                param.store_id = storeId;
                MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
                multipartTypedOutput.addPart("name", new TypedString(param.name));
                multipartTypedOutput.addPart("tel", new TypedString(param.tel));
                multipartTypedOutput.addPart("is_agree", new TypedString("true"));
                multipartTypedOutput.addPart("tel2", new TypedString(param.tel2));
                multipartTypedOutput.addPart("description", new TypedString(param.description));
                multipartTypedOutput.addPart("store_id", new TypedString(param.store_id + ""));
                multipartTypedOutput.addPart("city_id", new TypedString("1"));
                // Coordinates are sent as Java double strings, so 47.5 becomes "47.5".
                multipartTypedOutput.addPart("lat", new TypedString(latitude + ""));
                multipartTypedOutput.addPart("lng", new TypedString(longitude + ""));
                multipartTypedOutput.addPart("address", new TypedString(param.address));
                Uri imageUri;
                File imageFile;
                // On update, the cover is sent only when a new image was chosen, and the store's
                // id is added as id. On create, the cover is always sent, which the required-image
                // check above allows.
                if (store != null) {
                    if (imagePath != null && imagePath.length() > 0) {
                        // imagePath is parsed as a Uri, and its path part names the file to
                        // upload.
                        imageUri = Uri.parse(imagePath);
                        imageFile = new File(imageUri.getPath());
                        multipartTypedOutput.addPart("cover", new TypedFile("application/octet-stream", imageFile));
                    }
                    multipartTypedOutput.addPart("id", new TypedString(store.getId() + ""));
                    connection.updateShopBranch(multipartTypedOutput, new UpdateBranchCallback(this));
                } else {
                    imageUri = Uri.parse(imagePath);
                    imageFile = new File(imageUri.getPath());
                    multipartTypedOutput.addPart("cover", new TypedFile("application/octet-stream", imageFile));
                    connection.createShopBranch(multipartTypedOutput, new CreateBranchCallback(this));
                }
            }
        } else {
            showErrorToast(getString(R.string.check_internet));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results go to the picker's submit, which ends in onImageChosen or onError. If the
        // activity was recreated and imagePicker is gone, the picker is first rebuilt from the
        // saved request code and path.
        if (resultCode == RESULT_OK && (requestCode == 291 || requestCode == 294)) {
            if (imagePicker == null) {
                imagePicker = new ImageChooserManager(this, pickerRequestCode);
                imagePicker.setImageChooserListener(this);
                imagePicker.reinitialize(imagePath);
            }
            imagePicker.submit(requestCode, data);
        } else if (requestCode == 291 || requestCode == 294) {
            // No image came back (e.g. the camera was cancelled): the photo path kept by
            // captureImage names no file, so the form has no image until one is chosen.
            imagePath = null;
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // Result from the location screen. Missing extras read as 0, so if both come back as
            // 0, submitBranch treats that as no location.
            latitude = data.getDoubleExtra("lat", 0);
            longitude = data.getDoubleExtra("lng", 0);
            addressBox.setVisibility(View.VISIBLE);
            updateMarker();
        }
    }

}
