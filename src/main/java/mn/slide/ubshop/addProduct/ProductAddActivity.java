/*
 * Runs a form screen for entering a new product listing or editing an existing one, then sends it
 * to the server through `connection`. `populateForm` fills the views from `product`, from the
 * signed-in user's profile, or from `AppDataHolder` caches, and fetches anything not cached.
 * Results from other screens arrive in `onActivityResult`, keyed by request code: chosen images, a
 * loaded product, a picked category, an entered code and a map location. `validateAndSubmit`
 * checks the fields in a fixed order and stops at the first failure, showing a Crouton alert. It
 * then builds a `CreateProductParam` and either updates, creates, or first opens `CodeActivity_`
 * to get a code; the server replies reach the `*Callback` classes. `componentInputs`,
 * `eventCheckBoxes`, `storeCheckBoxes`, `provider` and the coordinates are shared between the
 * form-building and submitting steps.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.exceptions.ChooserException;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.HomeActivity_;
import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ProductImageAdapter;
import mn.slide.ubshop.adapter.SelectableUserRowView;
import mn.slide.ubshop.adapter.StoreRowView;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.City;
import mn.slide.ubshop.model.Code;
import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.ComponentParam;
import mn.slide.ubshop.model.ComponentValue;
import mn.slide.ubshop.model.CreateProductParam;
import mn.slide.ubshop.model.Event;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductBranch;
import mn.slide.ubshop.model.ProductBranchParam;
import mn.slide.ubshop.model.ProductEvent;
import mn.slide.ubshop.model.ProductImage;
import mn.slide.ubshop.model.ProductImageParam;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.product.ProductDetailActivity_;
import mn.slide.ubshop.service.ServiceConstants;
import mn.slide.ubshop.view.MaterialSpinner;
import it.sephiroth.android.library.tooltip.TooltipManager;

/**
 * shine ulon, old uyd baragnii zar burtgeh
 */
public class ProductAddActivity extends BaseActivity
        implements ImageChooserListener, OnMapReadyCallback {

    Toolbar toolbar;

    LinearLayout progressLayout;

    LinearLayout categoryLayout;

    EditText categoryInput;

    MaterialEditText titleInput;

    MaterialEditText descriptionInput;

    MaterialEditText priceInput;

    MaterialEditText phoneInput;

    EditText secondaryPhoneInput;

    RelativeLayout secondaryPhoneLayout;

    LinearLayout branchContainer;

    CheckBox optionCheckBox;

    CheckBox changeCheckBox;

    EditText optionDescInput;

    EditText changeDescInput;

    LinearLayout branchLayout;

    LinearLayout eventContainer;

    RadioGroup providerGroup;

    RadioButton storeRadio;

    RadioButton userRadio;

    CheckBox freeCheckBox;

    CheckBox dealCheckBox;

    EditText hiddenInput;

    LinearLayout componentContainer;

    Button submitButton;

    Button cancelButton;

    RadioGroup conditionGroup;

    MaterialSpinner citySpinner;

    RadioButton newRadio;

    RadioButton usedRadio;

    LinearLayout unusedLayout;

    LinearLayout mapLayout;

    RecyclerView imageList;

    /**
     * Assigned in `onMapReady`. `updateMapMarker` does nothing while it is still null, so a
     * location set before the map is ready is drawn once `onMapReady` calls `updateMapMarker`.
     */
    private GoogleMap googleMap;
    /**
     * Zero in either coordinate is treated as "no location chosen": the camera move, the marker
     * for a new product and the submitted `lat`/`lon` all require both values to be non-zero.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Holds only the images from the last submit attempt. `validateAndSubmit` refills it from the
     * adapter and then hands this same list to `productParam.productImages`.
     */
    List<ProductImage> productImages = new ArrayList<>();
    /**
     * A non-null value means the form is filled from an existing product. Several branches use it
     * to decide whether a phone number or marker should be kept or replaced.
     */
    Product product;
    /**
     * When this list is filled, the store-branch rows are built from it directly. When it is null
     * or empty, they are fetched with `connection.getStore`.
     */
    List<Store> stores;
    /**
     * Rebuilt by every `validateAndSubmit` that passes validation. The code-entry result (request
     * 2000) sends this already-built object after adding the returned code.
     */
    CreateProductParam productParam;
    ProductImageAdapter imageAdapter;
    Category category;
    /**
     * When set, submission sends this code with `provider` cleared, and the form hides the change
     * checkbox and the provider choice.
     */
    String productCode;

    /**
     * The chooser is recreated in `onActivityResult` when it is null, using the saved
     * `requestCode` and `imagePath`, so an image chosen before the activity was rebuilt still
     * reaches `onImageChosen`.
     */
    ImageChooserManager imagePicker;
    int requestCode;
    String imagePath;

    /**
     * Values are `EditText` views for text, textarea, number, float, radio and select components,
     * and `CheckBox` views for checkbox components. For radio and select, the chosen
     * `ComponentValue` is kept as the `EditText` tag. The submit code casts each value according
     * to `getType()`, so an input added here must match that rule.
     */
    Map<Component, Object> componentInputs = new HashMap<>();
    Map<Event, CheckBox> eventCheckBoxes = new HashMap<>();
    Map<Store, CheckBox> storeCheckBoxes = new HashMap<>();
    /**
     * Holds "store", "user" or null. Null at submit time means the listing needs a code first, so
     * `CodeActivity_` is opened instead of creating the product directly.
     */
    private String provider;

    /**
     * Chooses between `updateProduct` and the create paths at submit, and sets the button and
     * screen title.
     */
    boolean editing = false;

    private CallbackManager callbackManager;
    ShareDialog shareDialog;

    private Point screenSize = new Point();
    /**
     * Each tip flag starts true and is cleared the first time its tooltip is shown, so each
     * tooltip appears at most once per activity instance.
     */
    private boolean titleTipPending = true;
    private boolean descriptionTipPending = true;
    /**
     * Set only by the code-entry result. It sends `returnWithProduct` to the home screen instead
     * of the product detail screen.
     */
    private boolean returnToHome = false;

    /**
     * Groups thousands with commas, for example 1234567 becomes "1,234,567". US symbols are forced
     * so the separator is always a comma whatever the device locale, which matches the comma
     * stripping done before parsing the price in `validateAndSubmit`.
     */
    static String formatPrice(long number) {
        DecimalFormat formatter = new DecimalFormat("###,###", new DecimalFormatSymbols(Locale.US));
        return formatter.format(number);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 and 294 are the request codes that `pickImage` and `captureImage` pass to the
        // chooser, so both gallery and camera results go through the chooser's `submit`.
        if (resultCode == RESULT_OK &&
                (requestCode == 291
                        || requestCode == 294)) {
            // The chooser is null here when the activity was recreated while the gallery or camera
            // was open. It is rebuilt from the restored request code and path so `submit` can find
            // the file.
            if (imagePicker == null) {
                imagePicker = new ImageChooserManager(this, this.requestCode);
                imagePicker.setImageChooserListener(this);
                imagePicker.reinitialize(imagePath);
            }
            imagePicker.submit(requestCode, data);
        } else if (requestCode == 10000 && resultCode == RESULT_OK) {
            // Takes the returned product and its category, then shows the progress view and
            // reloads the full product by id; `ProductLoadCallback` handles the response.
            product = data.getParcelableExtra("product");
            category = product.getCategory();
            categoryInput.setTag(category);
            if (product != null && category != null) {
                progressLayout.setVisibility(View.VISIBLE);
                connection.getProduct(product.getId(), new ProductLoadCallback(this));
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // A category was picked. The map section is shown only when the returned parent
            // category has id 1957, and hidden otherwise. The category is stored as the input's
            // tag because validation and `relation_id` read it from there. Components are then
            // reloaded for the new category.
            category = data.getParcelableExtra("category");
            Category parent = data.getParcelableExtra("parentCategory");
            if (parent != null && parent.getId() == 1957) {
                mapLayout.setVisibility(View.VISIBLE);
            } else {
                mapLayout.setVisibility(View.GONE);
            }
            categoryInput.setTag(category);
            categoryInput.setText(category.getAlias());
            loadComponents();
        } else if (resultCode == RESULT_OK && requestCode == 2000) {
            // Result of the `CodeActivity_` opened by `validateAndSubmit` with request 2000. A
            // non-empty code is added to the prepared `productParam`. Any non-empty provider extra
            // sets the provider to "user", whatever its value, and sets `returnToHome`. The
            // product is then created with `CodeCallback`.
            String code = data.getStringExtra("code");
            String provider = data.getStringExtra("provider");
            if (code != null && code.length() > 0) {
                productParam.code = code;
            }

            if (provider != null && provider.length() > 0) {
                returnToHome = true;
                productParam.provider = "user";
            }
            progressLayout.setVisibility(View.VISIBLE);
            connection.createProduct(productParam, new CodeCallback(this));
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            // Both coordinates default to 0.0 when missing, which the rest of the class reads as
            // "no location".
            latitude = data.getDoubleExtra("lat", 0.0);
            longitude = data.getDoubleExtra("lng", 0.0);
            updateMapMarker();
        }
    }

    /**
     * Redraws the single location marker. It clears the map first, so at most one marker is ever
     * shown. Gestures are turned off, so the map acts as a static preview.
     */
    private void updateMapMarker() {
        if (googleMap != null) {
            googleMap.clear();
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            MarkerOptions markerOptions = null;
            // When a product is loaded, the marker is placed even at 0,0. For a new listing it is
            // placed only once both coordinates are non-zero.
            if (product != null) {
                markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude))
                        .title("Сонгосон байршил")
                        .icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.places_google
                                )
                        );
            } else if (latitude != 0 && longitude != 0) {
                markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude))
                        .title("Сонгосон байршил")
                        .icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.places_google
                                )
                        );
            }
            if (markerOptions != null) {
                googleMap.addMarker(markerOptions);
            }
            // The camera moves to the chosen point at zoom 12 only for a real location, leaving
            // the default view from `onMapReady` otherwise.
            if (latitude != 0 && longitude != 0) {
                googleMap
                        .moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12));
            }
        }
    }

    /**
     * Starts the gallery chooser. The request code and the returned path are kept in fields so
     * `onSaveInstanceState` can save them and the result can still be processed after recreation.
     * Only this path clears the chooser's old files.
     */
    void pickImage() {
        requestCode = 291;
        imagePicker = new ImageChooserManager(this, 291);
        imagePicker.setImageChooserListener(this);
        imagePicker.clearOldFiles();
        try {
            imagePath = imagePicker.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    /**
     * Same flow as `pickImage`, but for the camera, with request code 294 and without clearing old
     * files. Only a `ChooserException` is reported to the user.
     */
    void captureImage() {
        requestCode = 294;
        imagePicker = new ImageChooserManager(this, 294);
        imagePicker.setImageChooserListener(this);
        try {
            imagePath = imagePicker.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ChooserException e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before the `CallbackManager` and `ShareDialog` are
        // created, because both depend on it.
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new ProductShareCallback(this));
        setContentView(R.layout.activity_product_add);

        SupportMapFragment supportMapFragment =
                (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously. `onMapReady` receives it later, so `googleMap` stays null
        // until then.
        supportMapFragment.getMapAsync(this);

        // The screen size is stored so the tooltips can cap their width at 90% of the screen
        // width.
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        if (savedInstanceState != null) {
            // The category is restored so category validation still passes after recreation, and
            // the chooser's request code and path so a pending image still arrives.
            category = savedInstanceState.getParcelable("category");
            categoryInput.setTag(category);
            requestCode = savedInstanceState.getInt("requestCode");
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The category and the chooser's request code and path are saved here. The other form
        // contents rely on the views' own state.
        outState.putParcelable("category", category);
        outState.putInt("requestCode", requestCode);
        outState.putString("imagePath", imagePath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only the checked event does anything. Switching to the user provider fills the phone from
     * the user's profile, or clears it. It also hides the branch rows and empties
     * `storeCheckBoxes`, so no branches are sent on submit.
     */
    void onUserSelected(boolean isChecked) {
        if (isChecked) {
            if (getUserData().getData().getTel() != null &&
                    getUserData().getData().getTel().length() > 0) {
                phoneInput.setText(getUserData().getData().getTel());
            } else {
                phoneInput.setText("");
            }
            branchLayout.setVisibility(View.GONE);
            storeCheckBoxes.clear();
            provider = "user";
        }
    }

    /**
     * When a product is being edited, its phone is kept. Otherwise the store's phone is filled in,
     * or the field is cleared.
     */
    void onStoreSelected(boolean isChecked) {
        if (isChecked) {
            if (product == null || !editing) {
                if (getUserData().getData().getStore().getTel() != null &&
                        getUserData().getData().getStore().getTel().length() > 0) {
                    phoneInput.setText(getUserData().getData().getStore().getTel());
                } else {
                    phoneInput.setText("");
                }
            }

            provider = "store";
            // With cached stores, one row is built per store, each checked and marked `isMine`.
            // Submit reads `isMine`, not the checkbox state. Without a cache, the stores are
            // fetched and `StoreBranchCallback` takes over.
            if (stores != null && stores.size() > 0) {
                branchLayout.setVisibility(View.VISIBLE);
                branchContainer.removeAllViews();
                for (Store store : stores) {
                    StoreRowView storeRowView = SelectableUserRowView.create(this);
                    storeRowView.bind(store);
                    storeRowView.checkBox.setChecked(true);
                    store.isMine = true;
                    storeCheckBoxes.put(store, storeRowView.checkBox);
                    branchContainer.addView(storeRowView);
                }
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                connection.getStore(getUserData().getData().getStore().getId(),
                        new StoreBranchCallback(this));
            }
        }
    }

    /**
     * Both paths start the next screen and finish this one. Home is reached with
     * `FLAG_ACTIVITY_CLEAR_TOP` so the activities above it are cleared. Otherwise the product
     * detail screen is opened.
     */
    void returnWithProduct(Product product) {
        showSuccessToast("Таны бараа амжилттай нэмэгдлээ");
        if (returnToHome) {
            Intent resultIntent = new Intent(this, HomeActivity_.class);
            resultIntent.putExtra("data", product);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(resultIntent);
            finish();
        } else {
            Intent resultIntent = new Intent(this, ProductDetailActivity_.class);
            resultIntent.putExtra("product", product);
            startActivity(resultIntent);
            finish();
        }
    }

    /**
     * Builds a throwaway `Product` from the submitted params and the server's `Code` reply so the
     * share buttons have data. Only the first image's dump link is used. When there is no price
     * condition, the price string is parsed as a long; it already had its commas removed during
     * submit. The dialog cannot be cancelled, so the OK action in `ProductActionCallback` is the
     * only way out.
     */
    void showShareDialog(CreateProductParam productParam, Code code) {
        Product product = new Product();
        product.setTitle(productParam.title);
        product.settcode(code.getTcode());
        product.setHcode(code.getHcode());
        product.setThtml(code.getThtml());
        product.setHhtml(code.getHhtml());
        if (productParam.productImages != null && productParam.productImages.size() > 0) {
            product.setDump_image(productParam.productImages.get(0).getDump_link());
        }
        if (productParam.price_condition != null && productParam.price_condition.length() > 0) {
            product.setPrice_condition(productParam.price_condition);
        } else {
            product.setPrice(Long.parseLong(productParam.price));
        }
        product.setId(code.getId());
        product.setCreated_at(new Date());

        View shareView = getLayoutInflater().inflate(R.layout.share_view, null);
        shareView.findViewById(R.id.facebookShareBtn)
                .setOnClickListener(new FacebookShareClickListener(this, product));
        shareView.findViewById(R.id.twitterShareBtn)
                .setOnClickListener(new TwitterShareClickListener(this, product));

        new com.afollestad.materialdialogs.MaterialDialog.Builder(this).customView(shareView, false)
                .cancelable(false)
                .onPositive(new ProductActionCallback(this, product))
                .positiveText("OK")
                .show();
    }

    /**
     * Clears the old inputs and views before fetching, so inputs from a previous category are
     * neither validated nor sent. `category` must already be set. `ComponentLoadCallback` is
     * expected to refill both the map and the container.
     */
    void loadComponents() {
        componentInputs.clear();
        componentContainer.removeAllViews();
        connection.getComponentAll(category.getId(), new ComponentLoadCallback(this));
    }

    /**
     * Does nothing when `auto` is false or the tip was already shown. For example, on a screen
     * 1080 px wide the tooltip width is capped at 1080 * 9 / 10 = 972 px. It closes on a touch
     * outside it or after 8000 ms.
     */
    void showTitleTip(boolean auto) {
        if (auto && titleTipPending) {
            titleTipPending = false;
            TooltipManager.getInstance(this).create(1).anchor(titleInput, TooltipManager.Gravity.TOP)
                    .closePolicy(TooltipManager.ClosePolicy.TouchOutside, 8000L).withArrow(true)
                    .text(getString(R.string.zariingarchig))
                    .maxWidth(screenSize.x * 9 / 10)
                    .show();
        }
    }

    void showDescriptionTip(boolean auto) {
        if (auto && descriptionTipPending) {
            descriptionTipPending = false;
            TooltipManager.getInstance(this).create(1).anchor(descriptionInput, TooltipManager.Gravity.TOP)
                    .closePolicy(TooltipManager.ClosePolicy.TouchOutside, 8000L).withArrow(true)
                    .text(getString(R.string.zariindelgerengui))
                    .maxWidth(screenSize.x * 9 / 10)
                    .show();
        }
    }

    /**
     * Configures the whole form. When editing an existing product, its values fill the form.
     * Otherwise the progress view is shown and images are requested. It then sets up the price
     * watcher, the image strip, the titles, the provider choice, the event checkboxes and the city
     * list.
     */
    void populateForm() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        // These limits are set on the MaterialEditText fields: title 1–140 characters, description
        // 1–1000, phone 4–10. Submit separately enforces the minimum phone length of 4 on trimmed
        // text.
        titleInput.setMaxCharacters(140);
        titleInput.setMinCharacters(1);

        descriptionInput.setMaxCharacters(1000);
        descriptionInput.setMinCharacters(1);

        phoneInput.setMinCharacters(4);
        phoneInput.setMaxCharacters(10);

        if (product != null) {
            categoryLayout.setVisibility(View.GONE);
            category = product.getCategory();
            categoryInput.setTag(category);
            titleInput.setText(product.getTitle());
            descriptionInput.setText(Html.fromHtml(product.getDescription()));
            // Any price condition clears the price. "free", in any letter case, checks the free
            // box; every other condition is treated as a deal.
            if (product.getPrice_condition() != null) {
                priceInput.setText("");
                if (product.getPrice_condition().equalsIgnoreCase("free")) {
                    freeCheckBox.setChecked(true);
                    dealCheckBox.setChecked(false);
                } else {
                    freeCheckBox.setChecked(false);
                    dealCheckBox.setChecked(true);
                }
            } else {
                priceInput.setText(formatPrice(product.getPrice()));
            }

            if (!TextUtils.isEmpty(product.getPerson_tel2())) {
                secondaryPhoneLayout.setVisibility(View.VISIBLE);
                secondaryPhoneInput.setText(product.getPerson_tel2());
            }
            phoneInput.setText(product.getPerson_tel());
            if (product.getProductImages() != null && product.getProductImages().size() > 0) {
                imageList.setVisibility(View.VISIBLE);
                // Existing images are added as already uploaded (`isUploading` false), so submit
                // does not block on them.
                for (ProductImage productImage : product.getProductImages()) {
                    ProductImageParam productImageParam = new ProductImageParam();
                    productImageParam.productImage = productImage;
                    productImageParam.isUploading = false;
                    imageAdapter.addImage(productImageParam);
                }
            }

            if (product.getProductBranches() != null && product.getProductBranches().size() > 0) {
                branchLayout.setVisibility(View.VISIBLE);
                branchContainer.removeAllViews();
                if (stores != null && stores.size() > 0) {
                    // A store is checked when any of the product's branches has the same id.
                    // `isMine` is set to the same value because submit builds the branch list from
                    // `isMine`.
                    for (Store store : stores) {
                        StoreRowView storeRowView = SelectableUserRowView.create(this);
                        storeRowView.bind(store);
                        boolean checked = false;
                        for (ProductBranch productBranch : product.getProductBranches()) {
                            if (store.getId() == productBranch.getBranch().getId()) {
                                checked = true;
                            }
                        }
                        store.isMine = checked;
                        storeRowView.checkBox.setChecked(checked);
                        storeCheckBoxes.put(store, storeRowView.checkBox);
                        branchContainer.addView(storeRowView);
                    }
                } else {
                    progressLayout.setVisibility(View.VISIBLE);
                    connection.getStore(getUserData().getData().getStore().getId(),
                            new StoreBranchesCallback(this));
                }
            } else {
                branchLayout.setVisibility(View.GONE);
            }

            // Any condition other than "new", in any letter case, selects the used radio.
            if (product.getCondition().equalsIgnoreCase("new")) {
                newRadio.setChecked(true);
            } else {
                usedRadio.setChecked(true);
            }

            // With a product code, the provider is cleared so submit sends the code without a
            // provider, and the change option is hidden. Without a code, the product's own
            // provider and phone are kept and the provider choice is hidden.
            if (productCode != null) {
                provider = null;
                changeCheckBox.setVisibility(View.GONE);
            } else {
                if (product.getProvider() != null) {
                    provider = product.getProvider();
                    if (product.getPerson_tel() != null && product.getPerson_tel().length() > 0) {
                        phoneInput.setText(product.getPerson_tel());
                    } else {
                        phoneInput.setText("");
                    }
                    providerGroup.setVisibility(View.GONE);
                }
                changeCheckBox.setChecked(product.is_change());
                changeDescInput.setText(product.getChange_desc());
            }

            // The stored coordinates are copied even when they are zero. The map section is shown
            // only when both are non-zero.
            longitude = product.getLon();
            latitude = product.getLat();

            if (product.getLon() != 0 && product.getLat() != 0) {
                mapLayout.setVisibility(View.VISIBLE);
                updateMapMarker();
            } else {
                mapLayout.setVisibility(View.GONE);
            }

            optionCheckBox.setChecked(product.is_option());
            optionDescInput.setText(product.getOption_desc());

            categoryInput.setText(category.getAlias());
            loadComponents();
        } else {
            categoryLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            // For a new listing, images are requested through `get_null_product_images`, and the
            // progress view stays up until `ProductImageCallback` responds.
            connection.get_null_product_images(new ProductImageCallback(this));
        }

        // The price watcher and the horizontal image strip are set up in both the edit and the
        // new-listing cases.
        priceInput.addTextChangedListener(new PriceTextWatcher(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setHasFixedSize(true);
        imageList.setLayoutManager(linearLayoutManager);
        imageList.setAdapter(imageAdapter);

        if (editing) {
            submitButton.setText("Хадгалах");
            setTitle("Бараа засах");
        } else {
            submitButton.setText(getString(R.string.titleAddProduct));
            setTitle(getString(R.string.titleAddProduct));
        }

        // New listing by a user with a store: the default is new condition and the store provider,
        // with the provider choice visible. A user without a store defaults to used condition,
        // gets the profile phone and has the provider fixed to "user". With no user data, the
        // provider stays unset, so submit goes through `CodeActivity_`.
        if (!editing) {
            if (getUserData().getData() != null) {
                if (getUserData().getData().getStore() != null) {
                    newRadio.setChecked(true);
                    storeRadio.setChecked(true);
                    provider = "store";
                    providerGroup.setVisibility(View.VISIBLE);
                } else {
                    usedRadio.setChecked(true);
                    if (getUserData().getData().getTel() != null &&
                            getUserData().getData().getTel().length() > 0) {
                        phoneInput.setText(getUserData().getData().getTel());
                    } else {
                        phoneInput.setText("");
                    }
                    providerGroup.setVisibility(View.GONE);
                    provider = "user";
                }
            } else {
                changeCheckBox.setVisibility(View.GONE);
                providerGroup.setVisibility(View.GONE);
            }
        } else if ((productCode == null || productCode.length() <= 0)
                && getUserData().getData() != null && getUserData().getData().getStore() != null) {
            if (product.getProvider() != null && product.getProvider().length() > 0) {
                providerGroup.setVisibility(View.VISIBLE);
                if (product.getProvider().equalsIgnoreCase("store")) {
                    storeRadio.setChecked(true);
                } else {
                    userRadio.setChecked(true);
                }
            }
        } else {
            providerGroup.setVisibility(View.GONE);
        }

        // Event checkboxes are built from the cached events when any exist; otherwise they are
        // fetched with `EventCallback`. A box starts checked when the product already has an event
        // with the same id. Each icon is loaded at 30 dp square and set on the checkbox by
        // `CheckBoxIconTarget`.
        if (AppDataHolder.getInstance().getEvents() != null &&
                AppDataHolder.getInstance().getEvents().size() > 0) {
            eventCheckBoxes.clear();
            eventContainer.removeAllViews();
            boolean hasEvents = product != null &&
                    product.getProductEvents() != null &&
                    product.getProductEvents().size() > 0;
            for (Event event : AppDataHolder.getInstance().getEvents()) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(event.getName());

                Glide.with(this).load(ServiceConstants.serverUrl + event.getIcon())
                        .asBitmap()
                        .override(AppUtils.dpToPx(this, 30), AppUtils.dpToPx(this, 30))
                        .into(new CheckBoxIconTarget(this, checkBox));

                if (hasEvents) {
                    for (ProductEvent productEvent : product.getProductEvents()) {
                        if (event.getId() == productEvent.getEvent().getId()) {
                            checkBox.setChecked(true);
                            break;
                        }
                    }
                }

                eventCheckBoxes.put(event, checkBox);
                eventContainer.addView(checkBox);
            }
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            connection.eventForProduct(new EventCallback(this));
        }

        // The cached cities fill the spinner with the first city preselected. Without a cache they
        // are fetched, and submit later refuses to proceed while no city is selected.
        if (AppDataHolder.getInstance().hasCities()) {
            ArrayAdapter<City> productStatusAdapter =
                    new ArrayAdapter<City>(ProductAddActivity.this,
                            android.R.layout.simple_spinner_item,
                            AppDataHolder.getInstance().getCities());
            productStatusAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            citySpinner.setAdapter(productStatusAdapter);
            citySpinner.setSelection(0);
        } else {
            connection.getCities(new ProductSpinnerCallback(this));
        }
    }

    @Override
    public void onError(String reason) {
        // The toast is posted through `runOnUiThread`, so it is shown on the UI thread whichever
        // thread calls `onError`.
        runOnUiThread(new ToastRunnable(this));
    }

    @Override
    public void onImageChosen(ChosenImage imageFile) {
        // The chosen image is handed to `AddImageRunnable` on the UI thread, so the strip is
        // changed there.
        runOnUiThread(new AddImageRunnable(this, imageFile));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map received is kept.
        if (this.googleMap == null) {
            this.googleMap = googleMap;
        }
        if (this.googleMap != null) {
            // Centres on a fixed default point at zoom 12. `updateMapMarker` then replaces that
            // view with the chosen location when both coordinates are non-zero.
            this.googleMap
                    .moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(47.91881, 106.91764), 12));
            updateMapMarker();
        }

        // Taps on the map are handled by `MapClickListener`.
        this.googleMap.setOnMapClickListener(new MapClickListener(this));
    }

    /**
     * shine ulon, old uyd baragnii zar burtgeh service
     */
    void validateAndSubmit() {
        // Without a network, only an error toast is shown and no check runs. With a network, the
        // checks run in order and the first failure shows an alert and stops.
        if (AppUtils.isNetworkAvailable(this)) {
            if (categoryInput.getTag() == null) {
                Crouton.makeText(this, getString(R.string.insertCategory), Style.ALERT).show();
            } else if (titleInput.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertTitle), Style.ALERT).show();
            } else if (descriptionInput.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertDesc), Style.ALERT).show();
            } else if (!freeCheckBox.isChecked() && !dealCheckBox.isChecked() &&
                    (priceInput.getText().toString().trim().length() == 0 ||
                    Long.parseLong(priceInput.getText().toString().trim().replace(",", "")) == 0)) {
                Crouton.makeText(this, getString(R.string.insertPrice), Style.ALERT).show();
            } else if (phoneInput.getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertPhoneNumber), Style.ALERT).show();
            } else if (phoneInput.getText().toString().trim().length() < 4) {
                Crouton.makeText(this, getString(R.string.insertLengthPhoneNumber), Style.ALERT).show();
            } else if (!phoneInput.getText().toString().matches("(?s).*[1-9].*")) {
                Crouton.makeText(this, getString(R.string.insertLengthPhoneNumber), Style.ALERT).show();
            } else if (secondaryPhoneLayout.getVisibility() == View.VISIBLE && secondaryPhoneInput
                    .getText().toString().trim().length() == 0) {
                Crouton.makeText(this, getString(R.string.insertPhoneNumber1), Style.ALERT).show();
            } else if (secondaryPhoneLayout.getVisibility() == View.VISIBLE &&
                    secondaryPhoneInput.getText().toString().trim().length() < 4) {
                Crouton.makeText(this, getString(R.string.insertLengthPhoneNumber1), Style.ALERT).show();
            } else if (secondaryPhoneLayout.getVisibility() == View.VISIBLE
                    && !secondaryPhoneInput.getText().toString().matches("(?s).*[1-9].*")) {
                Crouton.makeText(this, getString(R.string.insertLengthPhoneNumber1), Style.ALERT).show();
            } else {
                List<ProductImageParam> productImageParams = imageAdapter.getSelectedImages();
                // Submit is refused while any selected image is still uploading. productImages is
                // rebuilt from the strip, so images deleted since an earlier attempt are not kept.
                productImages.clear();
                for (ProductImageParam productImageParam : productImageParams) {
                    if (productImageParam.isUploading) {
                        Crouton.makeText(ProductAddActivity.this, "Зураг хуулагдаж байна",
                                Style.ALERT).show();
                        return;
                    } else {
                        productImages.add(productImageParam.productImage);
                    }
                }

                // At least one image is required, and one of them must be marked as main. A
                // missing image and a missing main image show different alerts.
                boolean isMain = false;
                if (this.productImages != null && this.productImages.size() != 0) {
                    for (ProductImage productImage : this.productImages) {
                        if (productImage.isIs_main()) {
                            isMain = true;
                            break;
                        }
                    }
                    if (!isMain) {
                        Crouton.makeText(this, getString(R.string.insertMainImage), Style.ALERT).show();
                        return;
                    }
                } else {
                    Crouton.makeText(this, getString(R.string.insertImage), Style.ALERT).show();
                    return;
                }

                // Each component is checked by type. Checkbox components have no rule. A required
                // empty field shows the component's own message when it is non-empty; otherwise a
                // message built from its name is shown.
                if (componentInputs != null) {
                    for (Component component : componentInputs.keySet()) {
                        if (component.getType().equalsIgnoreCase("text")) {
                            if (component.isRequired() && ((EditText) componentInputs.get(component))
                                    .getText().toString().trim().length()
                                    == 0) {
                                if (component.getMessage() != null &&
                                        component.getMessage().length() > 0) {
                                    Crouton.makeText(this, component.getMessage(), Style.ALERT).show();
                                    return;
                                } else {
                                    Crouton.makeText(this, component.getName() + "-г оруулна уу", Style.ALERT).show();
                                    return;
                                }
                            } else if (component.isRequired()) {
                                int minLen = 1;
                                if (component.getMin_len() != null
                                        && component.getMin_len().length() > 0) {
                                    minLen = Integer.parseInt(component.getMin_len());
                                }
                                if (((EditText) componentInputs.get(component)).getText().toString()
                                        .trim()
                                        .length() < minLen) {
                                    Crouton.makeText(this,
                                            component.getName() + " урт хамгийн багадаа " + minLen +
                                                    " байх ёстой", Style.ALERT).show();
                                    return;
                                }
                            }
                        } else if (component.getType().equalsIgnoreCase("textarea")) {
                            if (component.isRequired() && ((EditText) componentInputs.get(component))
                                    .getText().toString().trim().length()
                                    == 0) {
                                if (component.getMessage() != null &&
                                        component.getMessage().length() > 0) {
                                    Crouton.makeText(this, component.getMessage(), Style.ALERT).show();
                                    return;
                                } else {
                                    Crouton.makeText(this, component.getName() + "-г оруулна уу", Style.ALERT).show();
                                    return;
                                }
                            } else if (component.isRequired()) {
                                int minLen = 1;
                                if (component.getMin_len() != null
                                        && component.getMin_len().length() > 0) {
                                    minLen = Integer.parseInt(component.getMin_len());
                                }
                                if (((EditText) componentInputs.get(component)).getText().toString()
                                        .trim()
                                        .length() < minLen) {
                                    Crouton.makeText(this,
                                            component.getName() + "-н урт хамгийн багадаа " +
                                                    minLen + " байх ёстой", Style.ALERT).show();
                                    return;
                                }
                            }
                        } else if (component.getType().equalsIgnoreCase("number")) {
                            if (component.isRequired() && ((EditText) componentInputs.get(component))
                                    .getText().toString().trim().length()
                                    == 0) {
                                if (component.getMessage() != null &&
                                        component.getMessage().length() > 0) {
                                    Crouton.makeText(this, component.getMessage(), Style.ALERT).show();
                                    return;
                                } else {
                                    Crouton.makeText(this,
                                            component.getName() + "-г оруулна уу", Style.ALERT)
                                            .show();
                                    return;
                                }
                            } else if (((EditText) componentInputs.get(component)).getText()
                                    .toString().trim()
                                    .length() != 0) {
                                long minLen = TextUtils.isEmpty(component.getMin_len())
                                        ? Long.MIN_VALUE : Long.parseLong(component.getMin_len());
                                long maxLen = TextUtils.isEmpty(component.getMax_len())
                                        ? Long.MAX_VALUE : Long.parseLong(component.getMax_len());
                                if (component.getUnit() != null &&
                                        component.getUnit().length() > 0) {
                                    // The unit text is removed before parsing. For example, with
                                    // unit "km", "120 km" becomes "120" and is checked against the
                                    // bounds as 120.
                                    long val = Long.parseLong(((EditText) componentInputs
                                            .get(component
                                            )).getText()
                                            .toString().replace(component.getUnit(), "")
                                            .trim()
                                    );
                                    if (!(val >= minLen && val <= maxLen)) {
                                        Crouton.makeText(this,
                                                component.getName() +
                                                        "-н утга хамгийн багадаа " + minLen +
                                                        " хамгийн ихдээ " + maxLen + " байх ёстой",
                                                Style.ALERT).show();
                                        return;
                                    }
                                } else {
                                    long val = Long.parseLong(((EditText) componentInputs
                                            .get(component))
                                            .getText().toString().trim());
                                    if (!(val >= minLen && val <= maxLen)) {
                                        Crouton.makeText(this,
                                                component.getName() +
                                                        "-н утга хамгийн багадаа " + minLen +
                                                        " хамгийн ихдээ " + maxLen + " байх ёстой",
                                                Style.ALERT).show();
                                        return;
                                    }
                                }
                            }
                        } else if (component.getType().equalsIgnoreCase("float")) {
                            if (component.isRequired() && ((EditText) componentInputs.get(component))
                                    .getText().toString().trim().length()
                                    == 0) {
                                if (component.getMessage() != null &&
                                        component.getMessage().length() > 0) {
                                    Crouton.makeText(this, component.getMessage(), Style.ALERT).show();
                                    return;
                                } else {
                                    Crouton.makeText(this,
                                            component.getName() + "-г оруулна уу", Style.ALERT)
                                            .show();
                                    return;
                                }
                            } else if (((EditText) componentInputs.get(component)).getText()
                                    .toString().trim()
                                    .length() != 0) {
                                // Unlike number fields, float bounds are parsed straight from
                                // `getMin_len` and `getMax_len`, with no fallback for missing
                                // values.
                                float minLen = Float.parseFloat(component.getMin_len());
                                float maxLen = Float.parseFloat(component.getMax_len());
                                if (component.getUnit() != null &&
                                        component.getUnit().length() > 0) {
                                    float val = Float.parseFloat(((EditText) componentInputs
                                            .get(component
                                            )).getText()
                                            .toString().replace(component.getUnit(), "")
                                            .trim()
                                    );
                                    if ((val < minLen) || (val > maxLen)) {
                                        Crouton.makeText(this,
                                                component.getName() +
                                                        "-н утга хамгийн багадаа " + minLen +
                                                        " хамгийн ихдээ " + maxLen + " байх ёстой",
                                                Style.ALERT).show();
                                        return;
                                    }
                                } else {
                                    float val = Float.parseFloat(((EditText) componentInputs
                                            .get(component))
                                            .getText().toString().trim());
                                    if ((val < minLen) || (val > maxLen)) {
                                        Crouton.makeText(this,
                                                component.getName() +
                                                        "-н утга хамгийн багадаа " + minLen +
                                                        " хамгийн ихдээ " + maxLen + " байх ёстой",
                                                Style.ALERT).show();
                                        return;
                                    }
                                }
                            }
                        } else if (component.getType().equalsIgnoreCase("radio") || component
                                .getType().equalsIgnoreCase("select")) {
                            // For radio and select, the chosen value is the `ComponentValue`
                            // stored as the `EditText` tag. A null tag means nothing was chosen.
                            ComponentValue componentValue =
                                    (ComponentValue) ((EditText) componentInputs
                                    .get(component))
                                    .getTag();
                            if (component.isRequired() && componentValue == null) {
                                if (component.getMessage() != null) {
                                    Crouton.makeText(this, component.getMessage(), Style.ALERT).show();
                                    return;
                                } else {
                                    Crouton.makeText(this,
                                            component.getName() + " - г заавал оруулах ёстой",
                                            Style.ALERT).show();
                                    return;
                                }
                            }
                        }
                    }
                }
                // A new param object is built on every submit, so nothing carries over from an
                // earlier attempt.
                productParam = new CreateProductParam();


                // Only components with a value are sent: text, textarea, number and float when
                // non-empty after trimming, radio and select when a value was chosen. Checkbox
                // components are always sent, checked or not.
                for (Component component : componentInputs.keySet()) {
                    ComponentParam componentParam = new ComponentParam();
                    componentParam.component_id = component.getId();

                    if (component.getType().equalsIgnoreCase("text")) {
                        if (((EditText) componentInputs.get(component)).getText().toString().trim()
                                .length()
                                > 0) {
                            componentParam.val_text = ((EditText) componentInputs.get(component))
                                    .getText().toString().trim();
                            productParam.productComponents.add(componentParam);
                        }
                    } else if (component.getType().equalsIgnoreCase("textarea")) {
                        if (((EditText) componentInputs.get(component)).getText().toString().trim()
                                .length()
                                > 0) {
                            componentParam.val_textarea = ((EditText) componentInputs.get(component))
                                    .getText().toString().trim();
                            productParam.productComponents.add(componentParam);
                        }
                    } else if (component.getType().equalsIgnoreCase("number")) {
                        if (((EditText) componentInputs.get(component)).getText().toString().trim()
                                .length() > 0) {
                            if (component.getUnit() != null &&
                                    component.getUnit().length() > 0) {
                                componentParam.val_number = Long.parseLong(
                                        ((EditText) componentInputs.get(component)).getText()
                                                .toString().replace(component.getUnit(), "").trim());
                            } else {
                                componentParam.val_number = Long.parseLong(
                                        ((EditText) componentInputs.get(component)).getText()
                                                .toString().trim());
                            }
                            productParam.productComponents.add(componentParam);
                        }
                    } else if (component.getType().equalsIgnoreCase("float")) {
                        if (((EditText) componentInputs.get(component)).getText().toString().trim()
                                .length() > 0) {
                            if (component.getUnit() != null &&
                                    component.getUnit().length() > 0) {
                                componentParam.val_float = Float.parseFloat(
                                        ((EditText) componentInputs.get(component)).getText()
                                                .toString().replace(component.getUnit(), "").trim());
                            } else {
                                componentParam.val_float = Float.parseFloat(
                                        ((EditText) componentInputs.get(component)).getText()
                                                .toString().trim());
                            }
                            productParam.productComponents.add(componentParam);
                        }
                    } else if (component.getType().equalsIgnoreCase("checkbox")) {
                        componentParam.val_checkbox = ((CheckBox) componentInputs.get(component))
                                .isChecked();
                        productParam.productComponents.add(componentParam);
                    } else if (component.getType().equalsIgnoreCase("radio") || component.getType()
                            .equalsIgnoreCase("select")) {
                        ComponentValue componentValue =
                                (ComponentValue) ((EditText) componentInputs.get(component))
                                        .getTag();
                        if (componentValue != null) {
                            componentParam.component_val_id = componentValue.getId();
                            productParam.productComponents.add(componentParam);
                        }
                    }
                }

                // The events list is set only when at least one event box is checked. Otherwise
                // `events` keeps whatever a new `CreateProductParam` holds.
                if (eventCheckBoxes != null && eventCheckBoxes.size() > 0) {
                    List<Integer> events = new ArrayList<>();
                    for (Event event : eventCheckBoxes.keySet()) {
                        if (eventCheckBoxes.get(event).isChecked()) {
                            events.add(event.getId());
                        }
                    }
                    if (events.size() > 0) {
                        productParam.events = events;
                    }
                }

                // The branch list is created whenever store rows exist, even if no store ends up
                // marked. Inclusion follows `isMine`, not the checkbox views.
                if (storeCheckBoxes != null && storeCheckBoxes.size() > 0) {
                    productParam.productBranches = new ArrayList<>();
                    for (Store store : storeCheckBoxes.keySet()) {
                        if (store.isMine) {
                            ProductBranchParam productBranchParam = new ProductBranchParam();
                            productBranchParam.branch_id = store.getId();
                            productParam.productBranches.add(productBranchParam);
                        }
                    }
                }

                // The location is sent only when the map section is visible and both coordinates
                // are non-zero.
                if (mapLayout.getVisibility() == View.VISIBLE && longitude != 0 && latitude != 0) {
                    productParam.lat = latitude;
                    productParam.lon = longitude;
                }

                if (secondaryPhoneLayout.getVisibility() == View.VISIBLE) {
                    productParam.person_tel2 = secondaryPhoneInput.getText().toString().trim();
                }

                productParam.title = titleInput.getText().toString().trim();
                productParam.description = descriptionInput.getText().toString().trim();
                productParam.person_tel = phoneInput.getText().toString().trim();
                // `relation_id` is the id of the `Category` stored as the category input's tag.
                // The first validation check makes sure that tag is present.
                productParam.relation_id = ((Category) categoryInput.getTag()).getId();

                if (conditionGroup.getCheckedRadioButtonId() == R.id.newCondition) {
                    productParam.condition = "new";
                } else {
                    productParam.condition = "used";
                }

                // When both boxes are ticked, "free" takes precedence over "deal". A numeric price
                // is sent only when neither is ticked, as a string with its commas removed.
                if (freeCheckBox.isChecked() || dealCheckBox.isChecked()) {
                    if (freeCheckBox.isChecked()) {
                        productParam.price_condition = "free";
                    } else {
                        productParam.price_condition = "deal";
                    }
                } else {
                    productParam.price = priceInput.getText().toString().trim().replace(",", "");
                }
                productParam.sale_type = "sell";
                // The city is checked only after the param object has been built. Leaving here
                // keeps that object, and the next submit rebuilds it anyway.
                if (citySpinner.getSelectedItem() == null) {
                    Crouton.makeText(this, "Хот сонгоно уу", Style.ALERT).show();
                    return;
                }
                productParam.city_id = ((City) citySpinner.getSelectedItem()).getId();
                productParam.productImages = this.productImages;

                productParam.is_change = changeCheckBox.isChecked();
                productParam.is_option = optionCheckBox.isChecked();

                if (optionCheckBox.isChecked()) {
                    productParam.option_desc = optionDescInput.getText().toString().trim();
                }

                if (changeCheckBox.isChecked()) {
                    productParam.change_desc = changeDescInput.getText().toString().trim();
                }

                // A product code clears the provider. A non-null `provider` field is then applied
                // on top, so the final provider is the field's value whenever it is set.
                if (productCode != null) {
                    productParam.code = productCode;
                    productParam.provider = null;
                }

                if (provider != null) {
                    productParam.provider = provider;
                }

                // Editing sends an update with the product's id. A known provider creates the
                // product directly with `CodeResponseCallback`. Otherwise `CodeActivity_` is
                // opened for request 2000, and `onActivityResult` creates the product with
                // `CodeCallback` once a code is returned.
                if (editing) {
                    progressLayout.setVisibility(View.VISIBLE);
                    productParam.id = product.getId();
                    connection.updateProduct(productParam, new ProductSaveCallback(this));
                } else if (provider != null) {
                    progressLayout.setVisibility(View.VISIBLE);
                    connection.createProduct(productParam, new CodeResponseCallback(this));
                } else {
                    Intent intent = new Intent(this, CodeActivity_.class);
                    startActivityForResult(intent, 2000);
                }

                // When the profile has no phone, the submitted phone is saved to it. This runs
                // after any of the three dispatch paths, including the one that only opens the
                // code screen.
                if (getUserData() != null && getUserData().getData() != null &&
                        (getUserData().getData().getTel() == null ||
                                getUserData().getData().getTel().length() == 0)) {
                    connection.updateProfile(getUserData().getData().getId(),
                            phoneInput.getText().toString().trim(), new EmptyResponseCallback(
                                    this));
                }
            }
        } else {
            showErrorToast(getString(R.string.check_internet));
        }
    }
}
