/*
 * Collects a shop's details in a form, validates them, and sends them as a multipart request that
 * either creates a new shop or updates an existing one. CreateShopActivity_ binds the views and
 * then calls populateViews. populateViews fills the city spinner from cached or fetched cities
 * and, in edit mode, copies the store's fields and location into the form. Logo images go through
 * the image chooser library: pickImage or captureImage starts it, onActivityResult hands the
 * result back to the manager, and its listener callbacks run on the UI thread. The location comes
 * back from ChooseLocationActivity under request code 101 and is drawn by updateMap. requestCode
 * and imagePath survive recreation, so a chooser result can still be handled after the activity is
 * rebuilt.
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

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.City;
import mn.slide.ubshop.model.CreateShopParam;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.service.ServiceConstants;
import mn.slide.ubshop.view.MaterialSpinner;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Form for creating a shop, or for editing one when store is set. It also receives chooser results
 * through onImageChosen and onError.
 */
public class CreateShopActivity extends BaseActivity implements com.kbeanie.imagechooser.api.ImageChooserListener {

    Toolbar toolbar;

    ScrollView scrollView;

    RelativeLayout venueAddressBox;

    Button chooseLocationButton;

    EditText shopNameEd;

    EditText emailEd;

    EditText ubshopUrlEd;

    EditText phoneNumberEd;

    EditText phoneNumber2Ed;

    EditText shopAddressEd;

    EditText websiteEd;

    EditText shopDescEd;

    ImageView shopLogo;

    Button createShopButton;

    LinearLayout loadingView;

    MaterialSpinner citySpinner;

    /**
     * A non-null store means edit mode. The title, button text, logo check and the choice between
     * updateShop with an id and createShop all branch on it.
     */
    Store store;

    /**
     * Both 0 means no location has been chosen, and submit refuses to send until at least one of
     * them is non-zero.
     */
    private double lat = 0;
    private double lng = 0;

    /**
     * Image chooser state. requestCode tells a rebuilt manager which mode to use (291 pick, 294
     * capture), and imagePath is the path choose() returned. Both are saved in
     * onSaveInstanceState.
     */
    com.kbeanie.imagechooser.api.ImageChooserManager imagePicker;
    int requestCode;
    String imagePath;

    /**
     * Fetched lazily from the map fragment in updateMap and stays null until the fragment yields a
     * map.
     */
    GoogleMap map;

    // Starts the image chooser with request code 291 and keeps the path it returns.
    static void pickImage(CreateShopActivity activity) {
        activity.requestCode = 291;
        activity.imagePicker = new com.kbeanie.imagechooser.api.ImageChooserManager(activity, 291);
        activity.imagePicker.setImageChooserListener(activity);
        activity.imagePicker.clearOldFiles();
        try {
            activity.imagePath = activity.imagePicker.choose();
        } catch (com.kbeanie.imagechooser.exceptions.ChooserException e) {
            e.printStackTrace();
            // Chooser failures go through onError, so they show the same toast as an error the
            // library reports.
            activity.onError(e.getMessage());
        }
    }

    // Starts the image chooser with request code 294 and keeps the path it returns.
    static void captureImage(CreateShopActivity activity) {
        activity.requestCode = 294;
        activity.imagePicker = new com.kbeanie.imagechooser.api.ImageChooserManager(activity, 294);
        activity.imagePicker.setImageChooserListener(activity);
        try {
            activity.imagePath = activity.imagePicker.choose();
        } catch (com.kbeanie.imagechooser.exceptions.ChooserException e) {
            e.printStackTrace();
            activity.onError(e.getMessage());
        }
    }

    /**
     * The first successful call only fetches the map and centres it on a fixed default at zoom 12,
     * with no marker. Later calls clear the map and drop one marker at lat/lng. In edit mode,
     * populateViews makes the first call, so the store's marker appears on the next call, which
     * onResume makes.
     */
    private void updateMap() {
        if (map == null) {
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            if (map != null) {
                map.clear();
                map.setMyLocationEnabled(true);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(47.91881,106.91764), 12.0f));
            }
        } else {
            // Clearing first keeps a single marker, so each new location replaces the previous
            // one.
            map.clear();
            MarkerOptions marker = new MarkerOptions().position(new LatLng(lat, lng)).title("Сонгосон байршил").icon(BitmapDescriptorFactory.fromResource(R.drawable.places_google));
            map.addMarker(marker);
            map.setMyLocationEnabled(true);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 12.0f));
        }

    }

    @Override
    public final void onError(String reason) {
        runOnUiThread(new ShowImageDeniedToast(this));
    }

    @Override
    public final void onImageChosen(com.kbeanie.imagechooser.api.ChosenImage image) {

        // The chosen image is handled by ShopImageLoadTask, posted to the UI thread in the same
        // way as onError.
        runOnUiThread(new ShopImageLoadTask(this,image));
    }

    /**
     * Called by the subclass once every view field is bound; it reads the toolbar, spinner and
     * edit fields.
     */
    final void populateViews() {


        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        if (store != null) {
            setTitle(getString(R.string.updateShop));
        } else {
            setTitle(getString(R.string.createShop));
        }
        toolbar.setNavigationOnClickListener(new ShopCancelClickListener(this));


        // Cached cities are used only when the list is non-null and non-empty. On that path
        // selectStoreCity runs right after the adapter is set, because selecting an item needs the
        // adapter.
        if(AppDataHolder.getInstance().getCities()!=null&&AppDataHolder.getInstance().getCities().size()>0){

            ArrayAdapter<City> dataAdapter = new ArrayAdapter<City>(this, android.R.layout.simple_spinner_item, AppDataHolder.getInstance().getCities());
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            citySpinner.setAdapter(dataAdapter);
            selectStoreCity();
        }else {

            // No cached cities: they are requested from the server, and ShopListCallback receives
            // the reply.
            connection.getCities(new ShopListCallback(this));
        }


        if (store != null) {
            shopNameEd.setText(store.getName());
            emailEd.setText(store.getEmail());
            phoneNumberEd.setText(store.getTel());
            phoneNumber2Ed.setText(store.getTel2());
            shopAddressEd.setText(store.getAddress());
            websiteEd.setText(store.getWebsite()); 
            shopDescEd.setText(store.getDescription());
            ubshopUrlEd.setText(store.getUname());

            // The existing logo is loaded from serverUrl plus the store's logo path. imagePath
            // stays empty, so an update sends no new file unless one is chosen.
            Glide.with(this).load(ServiceConstants.serverUrl + store.getLogo()).centerCrop().into(shopLogo);

            // Copying the store's coordinates also satisfies submit's location check when editing.
            lat = store.getLat();
            lng = store.getLng();

            venueAddressBox.setVisibility(View.VISIBLE);

            createShopButton.setText("Шинэчлэх");

            updateMap();

        }

    }

    /**
     * On edit, the spinner shows the store's own city, so that saving keeps it (submit sends the
     * selected city).
     */
    final void selectStoreCity() {
        if (store != null && store.getCity() != null && citySpinner.getAdapter() != null) {
            for (int i = 0; i < citySpinner.getAdapter().getCount(); i++) {
                // Compares ids rather than City objects. There is no break, so if several items
                // share the id, the last one stays selected.
                if (((City) citySpinner.getAdapter().getItem(i)).getId() == store.getCity().getId()) {
                    citySpinner.setSelection(i);
                }
            }
        }
    }

    /**
     * Runs the checks in order and shows only the first one that fails; nothing is sent unless all
     * of them pass. For example, an empty name together with a bad email shows only the
     * insertShopName message.
     */
    final void submit() {
        if (AppUtils.isNetworkAvailable(this)) {

            if (shopNameEd.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertShopName), Style.ALERT).show();
            } else if (emailEd.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertEmail), Style.ALERT).show();
            } else if (emailEd.getText().toString().trim().length() > 0 && !AppUtils.isValidEmail(emailEd.getText().toString().trim())) {
                Crouton.makeText(this, getString(R.string.insertCorrectEmail), Style.ALERT).show();
            } else if (ubshopUrlEd.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, "Холбоос заавал оруулна уу", Style.ALERT).show();
            }else if (phoneNumberEd.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertPhoneNumber), Style.ALERT).show();
            } else if (phoneNumberEd.getText().toString().trim().length() < 4) {
                Crouton.makeText(this, getString(R.string.insertLengthPhoneNumber), Style.ALERT).show();
            } else if (!phoneNumberEd.getText().toString().matches("(?s).*[1-9].*")) {
                Crouton.makeText(this, getString(R.string.insertLengthPhoneNumber), Style.ALERT).show();
            } else if (shopAddressEd.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertShopAddress), Style.ALERT).show();
            } else if ((imagePath == null || imagePath.length() == 0) && store == null) {
                Crouton.makeText(this, getString(R.string.insertShopLogo), Style.ALERT).show();
            } else if (lat == 0 && lng == 0){
                Crouton.makeText(this, getString(R.string.insertLocation), Style.ALERT).show();
            }else {
                loadingView.setVisibility(View.VISIBLE);

                // createShopParam carries the trimmed values to the callback, and the multipart
                // parts below repeat the same values.
                CreateShopParam createShopParam = new CreateShopParam();
                createShopParam.name = shopNameEd.getText().toString().trim();
                createShopParam.email = emailEd.getText().toString().trim();
                createShopParam.tel = phoneNumberEd.getText().toString().trim();
                createShopParam.tel2 = phoneNumber2Ed.getText().toString().trim();
                createShopParam.address = shopAddressEd.getText().toString().trim();
                createShopParam.website = websiteEd.getText().toString().trim();
                createShopParam.description = shopDescEd.getText().toString().trim();
                createShopParam.uname = ubshopUrlEd.getText().toString().trim();

                MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();

                multipartTypedOutput.addPart("name", new TypedString(createShopParam.name));
                multipartTypedOutput.addPart("email", new TypedString(createShopParam.email));
                multipartTypedOutput.addPart("tel", new TypedString(createShopParam.tel));
                multipartTypedOutput.addPart("tel2", new TypedString(createShopParam.tel2));
                multipartTypedOutput.addPart("description", new TypedString(createShopParam.description));
                multipartTypedOutput.addPart("website", new TypedString(createShopParam.website));
                multipartTypedOutput.addPart("uname", new TypedString(createShopParam.uname));
                // city_id comes from the spinner's current selection, which selectStoreCity sets
                // to the store's city in edit mode.
                multipartTypedOutput.addPart("city_id", new TypedString("" + ((City) citySpinner.getSelectedItem()).getId()));
                // String concatenation uses Double.toString, so 47.5 is sent as "47.5".
                multipartTypedOutput.addPart("lat", new TypedString("" + lat));
                multipartTypedOutput.addPart("lng", new TypedString("" + lng));
                multipartTypedOutput.addPart("address", new TypedString(createShopParam.address));

                // An update adds the file part only when a new image was chosen, and always adds
                // the store id. A create always adds the file, and the logo check above has
                // already made sure imagePath is non-empty.
                if (store != null) {
                    if (imagePath != null && imagePath.length() > 0) {
                        // Uri.parse(...).getPath() gives the file path whether imagePath is a
                        // plain path or a file URI.
                        Uri imageUri = Uri.parse(imagePath);
                        File file = new File(imageUri.getPath());
                        TypedFile typedFile = new TypedFile("application/octet-stream", file);
                        multipartTypedOutput.addPart("file", typedFile);
                    }

                    multipartTypedOutput.addPart("id", new TypedString("" + store.getId()));

                    connection.updateShop(multipartTypedOutput, new UpdateShopCallback(this, createShopParam));

                } else {

                    Uri imageUri = Uri.parse(imagePath);
                    File file = new File(imageUri.getPath());
                    TypedFile typedFile = new TypedFile("application/octet-stream", file);

                    multipartTypedOutput.addPart("file", typedFile);
                    connection.createShop(multipartTypedOutput, new CreateShopCallback(this, createShopParam));
                }
            }
        } else {
            showErrorToast(getString(R.string.check_internet));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && (requestCode == 291 || requestCode == 294)) {

            // imagePicker is null when the activity was recreated while the chooser was open. A
            // new manager is built with the saved requestCode and reinitialized with the saved
            // imagePath, so the result can still be matched.
            if (imagePicker == null) {
                imagePicker = new com.kbeanie.imagechooser.api.ImageChooserManager(this, this.requestCode);
                imagePicker.setImageChooserListener(this);
                imagePicker.reinitialize(imagePath);
            }

            // The listener set on the manager receives the outcome, through onImageChosen or
            // onError.
            imagePicker.submit(requestCode, data);

        } else if (requestCode == 291 || requestCode == 294) {
            // No image came back (e.g. the camera was cancelled): the photo path kept by
            // captureImage names no file, so the form has no logo until one is chosen.
            imagePath = null;
        }else if (requestCode == 101){

            if (resultCode == RESULT_OK){
                // Missing extras default to 0, which submit treats as no location chosen.
                lat = data.getDoubleExtra("lat",0);
                lng = data.getDoubleExtra("lng",0);
                venueAddressBox.setVisibility(View.VISIBLE);
                updateMap();
            }


        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // In CreateShopActivity_, setContentView triggers view binding and populateViews. That
        // happens before the saved chooser state is restored below; populateViews does not read
        // that state.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_shop);

        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt("requestCode");
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate, so that onActivityResult can rebuild the chooser manager after
        // recreation.
        outState.putInt("requestCode", requestCode);
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume. When returning from the location chooser, onActivityResult has
        // already drawn the marker and this call draws it again.
        updateMap();
    }

}
