/*
 * Renders one product's detail page into a vertical LinearLayout and carries out the page's user
 * actions. bindProduct is the entry point. It stores the product, host activity and share dialog,
 * then asks for the map asynchronously. It then picks the action buttons through
 * updateActionButtons, fills or hides each section from the product's lists and flags, and
 * finishes with renderEvents. onMapReady can arrive at any time but only draws the marker once a
 * product has been stored, and the action methods read the stored product and activity, so they
 * expect bindProduct to have run. Server calls go through the shared static api with callback
 * objects that hold this view, and ownership checks compare the product's user id with the session
 * user read through ApiHolder.
 */
package mn.slide.ubshop.product;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.johnpersano.supertoasts.SuperToast;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mn.slide.ubshop.ApiHolder;
import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.AnnotatedBundleSectionView;
import mn.slide.ubshop.adapter.BundleSectionView;
import mn.slide.ubshop.adapter.GenericListAdapter;
import mn.slide.ubshop.adapter.GiftAdapter;
import mn.slide.ubshop.adapter.ProductComponentView;
import mn.slide.ubshop.adapter.ProductComponentViewInflater;
import mn.slide.ubshop.adapter.ProductDetailAdapter;
import mn.slide.ubshop.addProduct.MultiSelectProductActivity_;
import mn.slide.ubshop.addProduct.ProductAddActivity_;
import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductBranch;
import mn.slide.ubshop.model.ProductComponent;
import mn.slide.ubshop.model.ProductEvent;
import mn.slide.ubshop.model.ProductImage;
import mn.slide.ubshop.model.ProductInnerBundle;
import mn.slide.ubshop.model.UserData;
import mn.slide.ubshop.service.ServiceConstants;
import mn.slide.ubshop.shop.ShopDetailActivity_;
import mn.slide.ubshop.user.UserDetailActivity_;
import mn.slide.ubshop.view.CirclePageIndicator;

/**
 * Implements OnMapReadyCallback so that bindProduct can pass the view itself to getMapAsync. The
 * view fields below are used by bindProduct and updateActionButtons without null checks.
 */
public class ProductDetailView extends LinearLayout implements OnMapReadyCallback {

    /**
     * One client shared by all instances, built when the class loads; the wishlist and sold-state
     * calls further down all go through it.
     */
    protected static final UbShopConnection api = ServiceClient.getInstance()
            .getClient(UbShopConnection.class);
    RecyclerView giftList;

    RelativeLayout mapSection;
    GiftAdapter giftAdapter;
    LinearLayout eventIconsLayout;
    LinearLayout soldButtonLayout;
    LinearLayout unsoldButtonLayout;
    LinearLayout editButtonLayout;
    LinearLayout deleteButtonLayout;
    LinearLayout editCodeLayout;
    LinearLayout deleteCodeLayout;
    LinearLayout addWishLayout;
    LinearLayout removeWishLayout;
    LinearLayout contactLayout;
    LinearLayout changeRequestLayout;
    LinearLayout codeLayout;
    TextView deleteCodeText;
    TextView phoneText;
    TextView editCodeText;
    TextView changeRequestText;
    public TextView tagText;
    public TextView extraText;
    GenericListAdapter<ProductBranch> branchAdapter;
    TextView titleText;
    /**
     * Created lazily by getCurrentUser on first use and reused afterwards.
     */
    private ApiHolder sessionStore;

    /**
     * Holds the code field of the most recently built code dialog; confirmDelete and
     * openEditProduct each replace it when they build their dialog.
     */
    EditText codeEditText;
    ProductDetailActivity activity;
    private ShareDialog shareDialog;
    /**
     * Null until bindProduct runs; several action methods check it before use.
     */
    Product product;
    /**
     * Assigned in bindProduct by casting the product's image list, so that list must be an
     * ArrayList at runtime or the cast throws ClassCastException.
     */
    ArrayList<ProductImage> images;
    /**
     * Keeps the first GoogleMap delivered to onMapReady; later deliveries do not replace it.
     */
    private GoogleMap map;

    TextView statsText;

    TextView categoryText;

    TextView topToText;

    ViewPager imagePager;

    CirclePageIndicator pageIndicator;

    LinearLayout componentsSection;

    LinearLayout descriptionSection;

    TextView descriptionText;

    LinearLayout changeSection;

    TextView changeDescText;

    LinearLayout optionSection;

    TextView optionDescText;

    TextView createdAtText;

    TextView priceText;

    ImageView sellerImage;
    TextView sellerNameText;
    TextView sellerWebsiteText;
    RatingBar sellerRating;

    View sellerSection;

    View relatedSection;

    LinearLayout componentsContainer;

    LinearLayout giftsSection;

    LinearLayout bundleSection;

    LinearLayout bundleContainer;

    LinearLayout branchesSection;

    RecyclerView branchList;

    /**
     * The context given to the constructor, used for Glide loads, view creation, dialogs and
     * starting activities.
     */
    Context context;

    /**
     * Only stores the context and sets vertical stacking; no child views or adapters are created
     * here.
     */
    public ProductDetailView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Rebuilds the event icon row from scratch on each call: it clears the row, adds an exchange
     * icon when the product is exchangeable, then adds one icon per ProductEvent, each with its
     * own tooltip click listener.
     */
    private void renderEvents(Product product) {
        eventIconsLayout.removeAllViews();
        eventIconsLayout.setVisibility(VISIBLE);
        if (product.is_change()) {
            final ImageView imgView = new ImageView(context);
            imgView.setOnClickListener(new ImageTooltipClickListener(this, imgView));
            // The bitmap is delivered to an ImageBitmapTarget built with imgView, and that target
            // places the image into the view.
            Glide.with(context).load(2130837892).asBitmap().into(new ImageBitmapTarget(this, imgView));
            eventIconsLayout.addView(imgView);
        }

        if (product.getProductEvents()!=null&&product.getProductEvents().size()>0) {

            // Tooltip positions for event icons start after the exchange icon
            int i=2;
            for (ProductEvent pevent: product.getProductEvents()) {
                final ImageView imgView = new ImageView(context);
                final ProductEvent event = pevent;
                // The current index goes to the listener before it is incremented, so with three
                // events the listeners receive 2, 3 and 4.
                imgView.setOnClickListener(new EventTooltipClickListener(this, i, imgView, event));
                i++;

                // The icon URL is the server base URL joined to the event's relative icon path,
                // and the bitmap is resized to the pixel size that AppUtils.dpToPx returns for
                // 30dp on each side.
                Glide.with(context).load(ServiceConstants.serverUrl+pevent.getEvent().getIcon()).asBitmap()
                        .override(mn.slide.ubshop.AppUtils.dpToPx(context, 30), mn.slide.ubshop.AppUtils.dpToPx(context, 30)).into(new PhotoBitmapTarget(this, imgView));
                // Only icons after the first child get an 8px left padding, which gaps the icons
                // without indenting the first one, whether that first one is the exchange icon or
                // an event.
                if (eventIconsLayout.getChildCount()>0) {
                    imgView.setPadding(8, 0, 0, 0);
                }
                eventIconsLayout.addView(imgView);
            }

        } else {
            // Hidden whenever the event list is null or empty; the row's final visibility follows
            // the event list alone.
            eventIconsLayout.setVisibility(GONE);
        }
    }

    /**
     * Reads the stored "user" object on every call, so the result reflects the session as it is
     * now; callers then use getData() to see whether someone is logged in.
     */
    private UserData getCurrentUser() {
        if (sessionStore==null) sessionStore = ApiHolder.getInstance(context, "UBSHOP");
        return sessionStore.getObject("user", UserData.class);
    }

    /**
     * Lists the ProductDetailAdapter in mode 0 as a dialog; a selection is handled by
     * DismissDialogListener.
     */
    private void showConfirmDialog() {
        new MaterialDialog.Builder(activity).adapter(new ProductDetailAdapter(activity, product, 0), new DismissDialogListener(this)).positiveText("Гарах").show();
    }

    /**
     * Passes the coordinates as "lat,lon"; for example lat 47.5 and lon 106.9 give "47.5,106.9".
     */
    final void openMapLocation() {
        Intent intent = mn.slide.ubshop.AppUtils.mapIntent(product.getLat()+","+product.getLon());
        context.startActivity(intent);
    }

    /**
     * Builds a green fly-in toast of medium duration with an info icon on the left. It is attached
     * to the stored activity, so it needs bindProduct to have run.
     */
    public final void showToast(String message) {
        SuperToast toast = new SuperToast(activity);
        toast.setAnimations(SuperToast.Animations.FLYIN);
        toast.setDuration(SuperToast.Duration.MEDIUM);
        toast.setBackground(SuperToast.Background.GREEN);
        toast.setTextSize(SuperToast.TextSize.SMALL);
        toast.setIcon(SuperToast.Icon.Light.INFO, SuperToast.IconPosition.LEFT);
        toast.setText(message);
        toast.show();
    }

    /**
     * Chooses which action buttons to show from two facts: whether a user is logged in, and
     * whether the product has an owning user. The sold, unsold, edit and delete buttons are set
     * GONE in every branch.
     */
    final void updateActionButtons(Product product) {
        if (getCurrentUser().getData() != null) {
            if (product.getUser()!=null) {
                // The logged-in user owns this product, so every action in this group is hidden.
                if (product.getUser().getId()==getCurrentUser().getData().getId()) {
                    addWishLayout.setVisibility(GONE);
                    removeWishLayout.setVisibility(GONE);
                    contactLayout.setVisibility(GONE);
                    changeRequestLayout.setVisibility(GONE);
                    soldButtonLayout.setVisibility(GONE);
                    unsoldButtonLayout.setVisibility(GONE);
                    codeLayout.setVisibility(GONE);
                    editButtonLayout.setVisibility(GONE);
                    deleteButtonLayout.setVisibility(GONE);
                    editCodeLayout.setVisibility(GONE);
                    deleteCodeLayout.setVisibility(GONE);
                } else {
                    // The wish buttons act as a toggle: exactly one of add and remove is shown,
                    // according to the product's wish flag.
                    if (product.isWish()) {
                        addWishLayout.setVisibility(GONE);
                        removeWishLayout.setVisibility(VISIBLE);
                    } else {
                        removeWishLayout.setVisibility(GONE);
                        addWishLayout.setVisibility(VISIBLE);
                    }
                    if (product.is_change()) {
                        // Exchangeable products get a change-request button whose label depends on
                        // whether a change request was already sent.
                        if (product.isChange_send()) {
                            changeRequestText.setText("Солих бараагаа шинэчлэх");
                        } else {
                            changeRequestText.setText("Солих хүсэлт илгээх");
                        }
                        changeRequestLayout.setVisibility(VISIBLE);
                    } else {
                        changeRequestLayout.setVisibility(GONE);
                    }
                    contactLayout.setVisibility(VISIBLE);
                    soldButtonLayout.setVisibility(GONE);
                    unsoldButtonLayout.setVisibility(GONE);
                    codeLayout.setVisibility(GONE);
                    editButtonLayout.setVisibility(GONE);
                    deleteButtonLayout.setVisibility(GONE);
                    editCodeLayout.setVisibility(GONE);
                    deleteCodeLayout.setVisibility(GONE);
                }

            } else {
                // Logged in, and the product has no owning user: the wish toggle, contact and the
                // code-based edit and delete actions are shown.
                if (product.isWish()) {
                    addWishLayout.setVisibility(GONE);
                    removeWishLayout.setVisibility(VISIBLE);
                } else {
                    removeWishLayout.setVisibility(GONE);
                    addWishLayout.setVisibility(VISIBLE);
                }
                contactLayout.setVisibility(VISIBLE);
                changeRequestLayout.setVisibility(GONE);
                soldButtonLayout.setVisibility(GONE);
                unsoldButtonLayout.setVisibility(GONE);
                codeLayout.setVisibility(VISIBLE);
                editButtonLayout.setVisibility(GONE);
                deleteButtonLayout.setVisibility(GONE);
                editCodeText.setText("Кодоор засах");
                editCodeLayout.setVisibility(VISIBLE);
                deleteCodeText.setText("Кодоор устгах");
                deleteCodeLayout.setVisibility(VISIBLE);

            }

        } else {
            // Logged out, and the product has an owning user: every action is hidden.
            if (product.getUser()!=null) {
                addWishLayout.setVisibility(GONE);
                removeWishLayout.setVisibility(GONE);
                contactLayout.setVisibility(GONE);
                changeRequestLayout.setVisibility(GONE);
                soldButtonLayout.setVisibility(GONE);
                unsoldButtonLayout.setVisibility(GONE);
                codeLayout.setVisibility(GONE);
                editButtonLayout.setVisibility(GONE);
                deleteButtonLayout.setVisibility(GONE);
                editCodeLayout.setVisibility(GONE);
                deleteCodeLayout.setVisibility(GONE);
            } else {
                // Logged out, and the product has no owning user: only the code-based edit and
                // delete actions remain.
                addWishLayout.setVisibility(GONE);
                removeWishLayout.setVisibility(GONE);
                contactLayout.setVisibility(GONE);
                changeRequestLayout.setVisibility(GONE);
                soldButtonLayout.setVisibility(GONE);
                unsoldButtonLayout.setVisibility(GONE);
                codeLayout.setVisibility(VISIBLE);
                editButtonLayout.setVisibility(GONE);
                deleteButtonLayout.setVisibility(GONE);
                editCodeText.setText("Кодоор засах");
                editCodeLayout.setVisibility(VISIBLE);
                deleteCodeText.setText("Кодоор устгах");
                deleteCodeLayout.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * Stores the product, activity and share dialog, then fills every section. A section whose
     * data is null or empty is set GONE, and the others are refilled and shown.
     */
    public final void bindProduct(final Product product, final ProductDetailActivity activity, ShareDialog shareDialog) {

        // The map fragment is looked up in the activity's layout by R.id.map, so that layout has
        // to contain it, or getMapAsync is called on null.
        SupportMapFragment mapFragment = ((SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);
        this.activity = activity;
        this.product = product;
        this.shareDialog = shareDialog;

        updateActionButtons(product);

        // Both coordinates must be non-zero for the map to show; for example lat 0 with lon 100
        // hides it.
        if (product.getLat()!=0.0&&product.getLon()!=0.0) {
            mapSection.setVisibility(VISIBLE);
        } else {
            mapSection.setVisibility(GONE);
        }

        // Walks from the leaf category up through parentRelation, collecting aliases. For example,
        // leaf "phones" under "electronics" collects ["phones","electronics"], which is reversed
        // and joined as "electronics / phones / " with a trailing separator. With no category the
        // text is set to null.
        Category category = product.getCategory();
        String categoryPath = null;
        if (category!=null) {
            List<String> pathArray = new ArrayList<String>();
            Category currentCategory = category;
            pathArray.add(currentCategory.getAlias());
            while (currentCategory.parentRelation!=null){
                currentCategory = currentCategory.parentRelation;
                pathArray.add(currentCategory.getAlias());
            }

            if (pathArray.size()>0) {

                // Root category first
                Collections.reverse(pathArray);

                StringBuilder categoryPathBuilder = new StringBuilder();
                for (String path: pathArray) {
                    categoryPathBuilder.append(path + " / ");
                }

                categoryPath = categoryPathBuilder.toString();
            }
        }
        categoryText.setText(categoryPath);

        // The yearly count is plain text followed by a separator, and the weekly count sentence is
        // bolded across its whole length; getSeen() must be non-null here.
        StringBuilder statsBuilder = new StringBuilder();
        statsBuilder.append("Нийт: "+product.getSeen().getYear_count()+" | ");
        final String str = "Энэ 7 хоногт: "+product.getSeen().getWeek_count()+" хүн үзсэн";
        SpannableString span = new SpannableString(str);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statsText.setText(TextUtils.concat(statsBuilder.toString(), span));
        images = (ArrayList<ProductImage>) product.getProductImages();
        createdAtText.setText(mn.slide.ubshop.AppUtils.formatDate(product.getCreated_at()));
        titleText.setText(product.getTitle());

        priceText.setText(mn.slide.ubshop.AppUtils.formatPrice(product));

        // The pager adapter receives this view and the image list, and the indicator is bound to
        // the pager after the adapter is set.
        ProductImagePagerAdapter adapter = new ProductImagePagerAdapter(this, product.getProductImages());
        imagePager.setAdapter(adapter);
        pageIndicator.setViewPager(imagePager);

        // The container is cleared before refilling so that binding again does not duplicate
        // component rows.
        if (product.getProductComponents()!=null&&product.getProductComponents().size()>0) {
            componentsContainer.removeAllViews();
            componentsSection.setVisibility(VISIBLE);
            for (ProductComponent productComponent: product.getProductComponents()) {
                ProductComponentView view = ProductComponentViewInflater.create(context);
                view.bind(productComponent);
                componentsContainer.addView(view);
            }
        } else {
            componentsSection.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(product.getDescription())) {
            descriptionSection.setVisibility(GONE);
        } else {
            // The description is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            descriptionText.setText(Html.fromHtml(product.getDescription()));
            descriptionSection.setVisibility(VISIBLE);
        }

        if (product.is_change()) {
            changeSection.setVisibility(VISIBLE);
            changeDescText.setText(product.getChange_desc());
        } else {
            changeSection.setVisibility(GONE);
        }

        if (product.is_option()) {
            optionSection.setVisibility(VISIBLE);
            optionDescText.setText(product.getOption_desc());
        } else {
            optionSection.setVisibility(GONE);
        }

        if (product.getRelateds()!=null&&product.getRelateds().size()>0) {
            relatedSection.setVisibility(VISIBLE);
        } else {
            relatedSection.setVisibility(GONE);
        }

        // Branches are shown in a horizontal list backed by the branchAdapter field, which gets
        // its items after it is attached.
        if (product.getProductBranches()!=null&&product.getProductBranches().size()>0) {
            branchesSection.setVisibility(VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            branchList.setHasFixedSize(true);
            branchList.setLayoutManager(mLayoutManager);
            branchList.setAdapter(branchAdapter);
            branchAdapter.setItems(product.getProductBranches());
        } else {
            branchesSection.setVisibility(GONE);
        }

        // A second phone number is appended after a comma only when it is non-empty; for example
        // "99112233" and "88112233" give "99112233, 88112233".
        phoneText.setText(product.getPerson_tel());

        if (!TextUtils.isEmpty(product.getPerson_tel2())) {
            phoneText.setText(product.getPerson_tel()+", "+product.getPerson_tel2());
        }

        if (product.getUser()!=null) {
            // A case-insensitive "store" provider shows the store's logo, rating, name and
            // website. Any other provider shows the personal user's data instead.
            if (product.getProvider().equalsIgnoreCase("store")) {
                if (product.getUser().getStore()!=null) {
                    if (product.getUser().getStore().getLogo()!=null&&product.getUser().getStore().getLogo().length()>0) {
                        Glide.with(context).load(ServiceConstants.serverUrl+product.getUser().getStore().getLogo()).centerCrop().into(sellerImage);
                    }
                    sellerRating.setRating(product.getUser().getStore().getRate());
                    sellerNameText.setText(product.getUser().getStore().getName());
                    sellerWebsiteText.setText(product.getUser().getStore().getWebsite());
                }
            } else {
                // Any exception thrown while filling personal seller data is swallowed, so the
                // seller fields can be left partly filled.
                try {
                    sellerRating.setRating(product.getUser().getRate());
                    if (product.getUser().getImage()!=null && product.getUser().getImage().length()>0) {
                        Glide.with(context).load(ServiceConstants.serverUrl+product.getUser().getImage()).centerCrop().into(sellerImage);
                    }

                    if (product.getUser().getName()!=null && product.getUser().getName().length()>0) {
                        sellerNameText.setText(product.getUser().getName());
                    }

                    if (product.getUser().getEmail()!=null && product.getUser().getEmail().length()>0) {

                        if (product.getUser().getName()!=null && product.getUser().getName().length()>0) {
                            sellerNameText.setText(product.getUser().getName());
                        } else {
                            // Fall back to the local part of the e-mail address
                            String[] emailArray = product.getUser().getEmail().split("@");
                            sellerNameText.setText(emailArray[0]);
                        }

                        sellerWebsiteText.setVisibility(GONE);
                    }
                } catch (Exception ignored) {

                }

            }

            // The featured-until date is shown only to the product's owner and only while today is
            // before top_to. This method only ever makes that text visible.
            if (getCurrentUser().getData() != null) {
                if (product.getUser().getId()==getCurrentUser().getData().getId()) {
                    if (product.getTop_to()!=null) {
                        Date today = Calendar.getInstance().getTime();
                        if (today.before(product.getTop_to())) {
                            topToText.setVisibility(VISIBLE);
                            topToText.setText("Онцлох дуусах хугацаа "+mn.slide.ubshop.AppUtils.formatDate(product.getTop_to()));
                        }
                    }
                }
            }
        } else {
            // The seller section is hidden for products without a user; nothing in this method
            // makes it visible again.
            sellerSection.setVisibility(View.GONE);
        }

        if (product.getGifts()!=null&&product.getGifts().size()>0) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            giftList.setHasFixedSize(true);
            giftList.setLayoutManager(mLayoutManager);
            giftList.setAdapter(giftAdapter);
            giftAdapter.setGifts(product.getGifts());
            giftsSection.setVisibility(VISIBLE);
        } else {
            giftsSection.setVisibility(GONE);
        }

        // Bundle rows are rebuilt from scratch; each ProductInnerBundle binds its inner bundle to
        // a new section view.
        if (product.getBundleProducts()!=null&&product.getBundleProducts().size()>0) {
            bundleContainer.removeAllViews();
            for (ProductInnerBundle bundle: product.getBundleProducts()) {
                BundleSectionView bundleView = AnnotatedBundleSectionView.create(context);
                bundleView.bind(bundle.getBundle());
                bundleContainer.addView(bundleView);
            }
            bundleSection.setVisibility(VISIBLE);
        } else {
            bundleSection.setVisibility(GONE);
        }
        // Event icons are rendered last, after all other sections.
        renderEvents(product);
    }

    /**
     * The intent is limited to the Google Maps package, so if no activity there handles it,
     * startActivity throws ActivityNotFoundException.
     */
    final void openGoogleNavigation() {
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+product.getLat()+","+product.getLon());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        context.startActivity(mapIntent);
    }

    final void openStreetView() {
        // cbll carries the product's coordinates, and the cbp camera values are passed as fixed
        // text.
        Uri gmmIntentUri = Uri.parse("google.streetview:cbll="+product.getLat()+","+product.getLon()+"&cbp=0,30,0,0,-15");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        context.startActivity(mapIntent);
    }

    /**
     * Does nothing when the share dialog cannot show link content. Otherwise it shares the
     * product's title with a product page URL built from the product id, using the dialog stored
     * by bindProduct.
     */
    final void shareOnFacebook() {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(product.getTitle())
                    .setContentUrl(Uri.parse("https://marketplace.example/p/" + product.getId()))
                    .build();

            shareDialog.show(linkContent);
        }
    }

    final void shareOnTwitter() {
        // Both the title and the product URL are URL-encoded before they are placed into the
        // tweet-intent query.
        String url = String.format("https://twitter.com/intent/tweet?text=%s&url=%s", mn.slide.ubshop.AppUtils.urlEncode(product.getTitle()), mn.slide.ubshop.AppUtils.urlEncode("https://marketplace.example/p/"+product.getId()));
        Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Prefer the Twitter app when it is installed
        List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(twitterIntent, 0);
        // Any installed activity whose package starts with "com.twitter" claims the intent, and
        // the last such match wins. With no match the intent stays unrestricted and any viewer can
        // open the web URL.
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                twitterIntent.setPackage(info.activityInfo.packageName);
            }
        }

        context.startActivity(twitterIntent);
    }

    /**
     * Shows the items of R.array.contactList; the choice is handled by PhoneCallChoiceListener,
     * which receives this view.
     */
    final void showContactDialog() {

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
        dialog.items(R.array.contactList).itemsCallback(new PhoneCallChoiceListener(this)).show();
    }

    /**
     * Opens the comments page for this product id in a web viewer; any exception while starting it
     * is swallowed, so a failure is silent.
     */
    final void openFacebookComments() {
        try {
            Intent intent = mn.slide.ubshop.AppUtils.webIntent("https://marketplace.example/fbcomment/"+product.getId());
            context.startActivity(intent);

        } catch(Exception ignored) {

        }
    }

    /**
     * Store sellers open the shop screen with the store id as "storeID", and other sellers open
     * the user screen with the whole user object as "user". Products without a user do nothing.
     */
    final void openSellerDetail() {
        if (product.getUser()!=null) {
            if (product.getProvider().equalsIgnoreCase("store")) {
                Intent intent = new Intent(context, ShopDetailActivity_.class);
                intent.putExtra("storeID", product.getUser().getStore().getId());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, UserDetailActivity_.class);
                intent.putExtra("user", product.getUser());
                context.startActivity(intent);
            }
        }

    }

    /**
     * Sends the wish request only when a product is bound; WishAddCallback receives this view to
     * handle the result.
     */
    final void addToWishlist() {
        if (product!=null) {
            api.addWish(product.getId(), new WishAddCallback(this));
        }
    }

    /**
     * Request code 1004 lets the activity's onActivityResult identify the result of the
     * gift-removal screen.
     */
    final void openRemoveGift() {
        Intent intent = new Intent(activity, RemoveGiftActivity_.class);
        intent.putExtra("product", product);
        activity.startActivityForResult(intent, 1004);
    }

    /**
     * Mirrors addToWishlist but calls removeWish, with WishRemoveCallback handling the response.
     */
    final void removeFromWishlist() {
        if (product!=null) {
            api.removeWish(product.getId(), new WishRemoveCallback(this));
        }
    }

    /**
     * Marks the bound product as sold on the server; SoldMarkCallback receives this view.
     */
    final void markSold() {
        if (product!=null) {
            api.productSold(product.getId(), new SoldMarkCallback(this));
        }
    }

    /**
     * Reverses markSold through the unproductSold call, with SoldUnmarkCallback handling the
     * response.
     */
    final void markUnsold() {
        if (product!=null) {
            api.unproductSold(product.getId(), new SoldUnmarkCallback(this));
        }
    }

    /**
     * Picks the purchase dialog mode. For an owned product with a logged-in user: an updated
     * profile with at least one voucher gets mode 1, an updated profile with 0 vouchers gets the
     * mode 0 confirm dialog, and a profile that is not updated gets mode -1 with
     * OpenStoreListener. A logged-out user sees nothing, and a product without a user goes
     * straight to the confirm dialog.
     */
    final void showPurchaseDialog() {
        if (product!=null) {
            if (product.getUser()!=null) {
                if (getCurrentUser().getData() != null) {
                    if (getCurrentUser().getData().isUpdated()) {
                        if (getCurrentUser().getData().getVoucher_count() > 0) {
                            new MaterialDialog.Builder(activity).adapter(new ProductDetailAdapter(activity, product, 1), new MoreOptionsListener(this)).positiveText("Гарах").show();
                        } else {
                            showConfirmDialog();
                        }
                    } else {
                        new MaterialDialog.Builder(activity).adapter(new ProductDetailAdapter(activity, product, -1), new OpenStoreListener(activity)).positiveText("Гарах").show();
                    }
                }
            } else {
                showConfirmDialog();
            }
        }
    }

    /**
     * Owned products get a yes/no dialog, and only when someone is logged in. Products without a
     * user instead get a dialog asking for the product's code.
     */
    final void confirmDelete() {

        if (product!=null) {
            if (product.getUser()!=null) {
                if (getCurrentUser().getData() != null) {
                    new MaterialDialog.Builder(activity).content("Та энэ барааг устгахдаа итгэлтэй байна уу").positiveText("Тийм").negativeText("Үгүй").onPositive(new ProductRemoveConfirmListener(this)).show();
                }
            } else {
                MaterialDialog dialog = new MaterialDialog.Builder(activity)
                        .title("Кодоор устгах")
                        .customView(R.layout.view_code_by_delete, true)
                        .positiveText(R.string.delete)
                        .negativeText(R.string.cancel)
                        .onPositive(new RemoveCodeConfirmListener(this))
                        .onNegative(new CloseKeyboardCallback(this))
                        .build();

                // The positive button is fetched before showing so the text watcher can switch it
                // on and off.
                View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);

                codeEditText = (EditText) dialog.getCustomView().findViewById(R.id.codeEditText);
                // ButtonEnableWatcher is given the positive button so that it can change the
                // button's enabled state as the code is typed.
                codeEditText.addTextChangedListener(new ButtonEnableWatcher(this, positiveAction));
                dialog.show();
                // Enabled once a code has been typed
                positiveAction.setEnabled(false);
            }
        }
    }

    /**
     * Keeps the first map, moves the camera to a fixed default spot at zoom 12, and then draws the
     * product only when one is bound. If this runs before bindProduct, only the default camera is
     * applied.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (map == null)
            map = googleMap;

        if (map != null) {
            // Default camera position until the product location is applied
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(47.91881, 106.91764), 12f));

            if (map != null && product!=null) {

                // Clearing first ensures that repeated calls leave a single marker.
                map.clear();

                // Turns off all gestures, and scrolling explicitly as well, so the map acts as a
                // static preview.
                map.getUiSettings().setAllGesturesEnabled(false);
                map.getUiSettings().setScrollGesturesEnabled(false);

                MarkerOptions marker = new MarkerOptions().position(
                        new LatLng(product.getLat(), product.getLon()))
                        .title("Сонгосон байршил")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.places_google));
                map.addMarker(marker);

                // The marker is added even at (0,0), but the camera only follows the product when
                // both coordinates are non-zero.
                if (product.getLat()!=0.0&&product.getLon()!=0.0) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(product.getLat(), product.getLon()), 12f));
                }
            }
        }
    }

    /**
     * Owners who are logged in open the product form in update mode with request code 10000.
     * Products without a user get a code-entry dialog that reuses the delete dialog's layout and
     * confirms through FetchCodeConfirmListener.
     */
    final void openEditProduct() {
        if (product!=null) {
            if (product.getUser() != null) {
                if (getCurrentUser().getData() != null) {
                    Intent intent = new Intent(activity, ProductAddActivity_.class);
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("product", product);
                    activity.startActivityForResult(intent, 10000);
                }
            } else {
                MaterialDialog dialog = new MaterialDialog.Builder(activity)
                        .title("Кодоор засах")
                        .customView(R.layout.view_code_by_delete, true)
                        .positiveText(R.string.edit)
                        .negativeText(R.string.cancel)
                        .onPositive(new FetchCodeConfirmListener(this))
                        .onNegative(new HideKeyboardCallback(this))
                        .build();

                View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);

                codeEditText = (EditText) dialog.getCustomView().findViewById(R.id.codeEditText);
                // CodeFieldWatcher receives the positive button so that it can enable the button
                // once a code has been entered.
                codeEditText.addTextChangedListener(new CodeFieldWatcher(this, positiveAction));
                dialog.show();
                // Enabled once a code has been typed
                positiveAction.setEnabled(false);
            }
        }
    }

    /**
     * Opens the report screen with the product id under "id"; no result is expected back.
     */
    final void openReport() {
        if (product!=null) {
            Intent intent = new Intent(activity, AddReportActivity_.class);
            intent.putExtra("id", product.getId());
            activity.startActivity(intent);
        }
    }

    /**
     * Request code 1000 identifies the returned selection; "isChange" tells the multi-select
     * screen it is picking products to offer in exchange.
     */
    final void openChangeProduct() {
        Intent intent = new Intent(activity, MultiSelectProductActivity_.class);
        intent.putExtra("isChange", true);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Request code 1001 marks the gift choice, and the current product id is passed as "gift_id".
     */
    final void openChooseGift() {
        Intent intent = new Intent(activity, ChooseProductActivity_.class);
        intent.putExtra("gift_id", product.getId());
        activity.startActivityForResult(intent,1001);
    }
}
