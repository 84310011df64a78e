/*
 * Shows one product in detail: a list through productListAdapter, a web description, and a
 * floating action menu whose buttons depend on whether the signed-in user owns the product. The
 * product either arrives as a parcel in the intent or is loaded by id: fetchProduct asks the
 * server through connection, and the result callbacks take over from there. Every action reads the
 * shared product field, and each one checks it first because it can be null until loading
 * finishes. Child screens opened with request codes 1000, 1001, 1004 and 10000 report back through
 * onActivityResult, which either calls the server or fetches the product again. setupViews must
 * run only after the views are bound.
 */
package mn.slide.ubshop.product;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.addProduct.ProductAddActivity_;
import mn.slide.ubshop.adapter.ProductDetailAdapter;
import mn.slide.ubshop.model.Changes;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.search.SearchParentActivity_;
import mn.slide.ubshop.view.ItemClickSupport;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductDetailActivity extends BaseActivity {
    public Toolbar toolbar;
    /**
     * Product id read from the extras; when no product parcel is given it is used both to load the
     * product and as the notification id to cancel.
     */
    int id;
    /**
     * Null until the extras or a fetch supply it; toolbar back returns it to the caller as the
     * result.
     */
    public Product product;
    public RecyclerView productView;
    public ProductListAdapter productListAdapter;
    WebView descWebView;

    FrameLayout mainView;

    public View transparentView;

    /**
     * Shared by the edit-by-code and delete-by-code dialogs; each dialog rebinds it to its own
     * field when it is built.
     */
    EditText codeEditText;

    public LinearLayout hideView;
    public FloatingActionButton callButton, messageButton, mailButton, soldButton, unsoldButton, addGiftButton, deleteButton, editButton, removeGiftButton, topButton;
    public FloatingActionMenu actionMenu;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is set up before ShareDialog is created, and the share callback only fires if
        // callbackManager is fed from onActivityResult.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override public void onSuccess(Sharer.Result result) {
                showSuccessToast(getString(R.string.share_end_suc));
            }

            // A cancelled share shows no message.
            @Override public void onCancel() {

            }

            @Override public void onError(FacebookException error) {
                showErrorToast(error.getMessage());
            }
        });
        // Setting the layout is what triggers view binding and then setupViews, so no view field
        // can be used before this line.
        setContentView(R.layout.activity_product_detail);
    }

    /**
     * Runs once the views are bound: it sets up the toolbar, the list and its click handling, then
     * starts the first fetch.
     */
    final void setupViews() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The possibly updated product goes back with RESULT_OK even when nothing changed,
                // so the caller can replace its copy.
                Intent intent = new Intent();
                intent.putExtra("product", product);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(layoutManager);
        productView.setHasFixedSize(true);
        productView.setAdapter(productListAdapter);
        // Gives the adapter this activity and the share dialog, so its rows can share through the
        // same callbackManager.
        productListAdapter.attachHost(this, shareDialog);
        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(productView);
        itemClickSupport.setOnItemClickListener(new ProductItemClickListener(this));
        actionMenu.setClosedOnTouchOutside(true);
        fetchProduct();
    }

    /**
     * Loads product.getAlias() as a URL, with JavaScript on and file and content access off.
     */
    final void loadDescription(Product product) {
        descWebView.getSettings().setAllowContentAccess(false);
        descWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        descWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        descWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        descWebView.getSettings().setAllowFileAccess(false);
        descWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        descWebView.setWebViewClient(new WebViewClient());
        descWebView.setWebChromeClient(new WebChromeClient() {
            private View customView;

            // For fullscreen media, the list and the description are hidden, the transparent
            // overlay is shown, the media view is added to mainView and the window goes
            // fullscreen.
            @Override public void onShowCustomView(View view, CustomViewCallback callback) {
                try {
                    super.onShowCustomView(view, callback);
                    productView.setVisibility(View.GONE);
                    descWebView.setVisibility(View.GONE);
                    transparentView.setVisibility(View.VISIBLE);
                    mainView.addView(view);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // The custom view is kept so onHideCustomView removes this same view.
                    customView = view;
                } catch (Exception ex) {

                }
            }

            // Undoes onShowCustomView and removes the view that was saved in customView.
            @Override public void onHideCustomView() {
                transparentView.setVisibility(View.GONE);
                productView.setVisibility(View.VISIBLE);
                mainView.removeView(customView);
                descWebView.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                super.onHideCustomView();
            }

            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        descWebView.loadUrl(product.getAlias());
    }

    /**
     * If a product parcel exists, it is reloaded by its id through ProductLoadCallback. Otherwise
     * the screen was opened by id: the notification with that id is cancelled and the product is
     * fetched through ProductRefreshCallback. hideView is shown before either request.
     */
    final void fetchProduct() {
        if (product != null) {
            hideView.setVisibility(View.VISIBLE);
            connection.getProduct(product.getId(), new ProductLoadCallback(this));
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(id);
            hideView.setVisibility(View.VISIBLE);
            connection.getProduct(id, new ProductRefreshCallback(this));
        }
    }

    /**
     * Example: the signed-in user has id 7, the product owner has id 7, there are no gifts and it
     * is not sold. The menu gets the settings icon, remove-gift is hidden, sold is shown and
     * unsold hidden, and the contact buttons are hidden. A signed-in non-owner only gets the mail
     * button turned on. A visitor who is not signed in sees mail only when the product has an
     * owner.
     */
    final void updateButtons(Product product) {
        if (getUserData().getData() != null) {
            if (product.getUser() != null) {
                if (product.getUser().getId() == getUserData().getData().getId()) {
                    actionMenu.getMenuIconView().setImageResource(R.drawable.ic_settings_black_36dp);
                    if (product.getGifts() != null && product.getGifts().size() > 0) {
                        removeGiftButton.setVisibility(View.VISIBLE);
                    } else {
                        removeGiftButton.setVisibility(View.GONE);
                    }
                    if (product.isSold()) {
                        soldButton.setVisibility(View.GONE);
                        unsoldButton.setVisibility(View.VISIBLE);
                    } else {
                        soldButton.setVisibility(View.VISIBLE);
                        unsoldButton.setVisibility(View.GONE);
                    }
                    mailButton.setVisibility(View.GONE);
                    callButton.setVisibility(View.GONE);
                    messageButton.setVisibility(View.GONE);
                    addGiftButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    mailButton.setVisibility(View.VISIBLE);
                }
            } else {
                mailButton.setVisibility(View.GONE);
            }
        } else {
            if (product.getUser() != null) {
                mailButton.setVisibility(View.VISIBLE);
            } else {
                mailButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialer is started before createInterest, so interest is recorded whether or not a call
     * is made.
     */
    final void dialPhone() {
        actionMenu.close(true);
        startActivity(AppUtils.dialIntent(product.getPerson_tel()));
        createInterest();
    }

    final void sendMessage() {
        actionMenu.close(true);
        startActivity(AppUtils.smsIntent(product.getPerson_tel()));
        createInterest();
    }

    /**
     * If the provider equals "user" in any letter case, the owner's own email is used; otherwise
     * the owner's store email is used. createInterest runs in every branch, even after the error
     * toast.
     */
    final void sendEmail() {
        actionMenu.close(true);
        if (product.getUser() != null) {
            if (product.getProvider().equalsIgnoreCase("user")) {
                startActivity(AppUtils.emailIntent(product.getUser().getEmail()));
            } else {
                startActivity(AppUtils.emailIntent(product.getUser().getStore().getEmail()));
            }
        } else {
            showErrorToast("Мэйл хаяг олдсонгүй");
        }
        createInterest();
    }

    /**
     * An owner product needs a signed-in user and opens the editor with request 10000, whose
     * result triggers a refetch. Nothing happens when product is null.
     */
    final void editProduct() {
        actionMenu.close(true);
        if (product != null) {
            if (product.getUser() != null) {
                if (getUserData().getData() != null) {
                    Intent intent = new Intent(this, ProductAddActivity_.class);
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("product", product);
                    startActivityForResult(intent, 10000);
                }
            } else {
                // Products without an owner account are edited with their code
                // The code is checked by the server before the editor opens.
                MaterialDialog dialog = new MaterialDialog.Builder(this).title("Кодоор засах").customView(R.layout.view_code_by_delete, true).positiveText(R.string.edit).negativeText(R.string.cancel).callback(new CodeEntryDialogCallback(this)).build();
                // The positive button stays disabled until the code field holds more than three
                // characters.
                final View actionPositive = dialog.getActionButton(DialogAction.POSITIVE);
                codeEditText = (EditText) dialog.getCustomView().findViewById(R.id.codeEditText);
                codeEditText.addTextChangedListener(new ProductCodeTextWatcher(this, actionPositive));
                dialog.show();
                actionPositive.setEnabled(false);
            }
        }
    }

    /**
     * The product is marked sold and its buttons redrawn, and RESULT_OK tells the caller its list
     * changed.
     */
    final void markSold() {
        actionMenu.close(true);
        if (product != null) {
            connection.productSold(product.getId(), new SetSoldCallback(this));
        }
    }

    /**
     * Same pattern as markSold, using the unsold request and its callback.
     */
    final void markUnsold() {
        actionMenu.close(true);
        if (product != null) {
            connection.unproductSold(product.getId(), new SetUnsoldCallback(this));
        }
    }

    /**
     * An owner product needs a signed-in user and asks for confirmation first; nothing happens
     * when product is null.
     */
    final void deleteProduct() {
        actionMenu.close(true);
        if (product != null) {
            if (product.getUser() != null) {
                if (getUserData().getData() != null) {
                    new MaterialDialog.Builder(this).content("Та энэ барааг устгахдаа итгэлтэй байна уу").positiveText("Тийм").negativeText("Үгүй").callback(new ProductRemoveDialogCallback(this)).show();
                }
            } else {
                // Products without an owner account are deleted with their code
                // Reads the shared codeEditText, rebound by whichever dialog was built last.
                MaterialDialog dialog = new MaterialDialog.Builder(this).title("Кодоор устгах").customView(R.layout.view_code_by_delete, true).positiveText(R.string.delete).negativeText(R.string.cancel).callback(new ProductRemoveByCodeDialogCallback(this)).build();
                final View actionPositive = dialog.getActionButton(DialogAction.POSITIVE);
                codeEditText = (EditText) dialog.getCustomView().findViewById(R.id.codeEditText);
                // Uses a different watcher class from the edit dialog, but the positive button is
                // disabled in the same way.
                codeEditText.addTextChangedListener(new ProductDetailTextWatcher(this, actionPositive));
                dialog.show();
                actionPositive.setEnabled(false);
            }
        }
    }

    /**
     * Row 0 opens gift removal (request 1004) and row 1 opens gift selection (request 1001, which
     * adds the chosen gift). Any other row only closes the dialog.
     */
    final void showSelectDialog() {
        new MaterialDialog.Builder(this).adapter(new ProductDetailAdapter(this, product, 0), new MaterialDialog.ListCallback() {
            @Override public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        Intent intent = new Intent(ProductDetailActivity.this, RemoveGiftActivity_.class);
                        intent.putExtra("product", product);
                        startActivityForResult(intent, 1004);
                        break;
                    case 1:
                        Intent intentGift = new Intent(ProductDetailActivity.this, ChooseProductActivity_.class);
                        intentGift.putExtra("gift_id", product.getId());
                        startActivityForResult(intentGift, 1001);
                        break;
                }
            }
        }).positiveText("Гарах").show();
    }

    /**
     * callbackManager is fed first so share results reach the share callback. Each branch acts
     * only on RESULT_OK, and any other request code is ignored.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && requestCode == 1000) {
                // Request 1000: the ids of the returned products are sent as one Changes record
                // for this product; for example, returned ids 12 and 15 give changes [12, 15].
                ArrayList<Product> products = data.getParcelableArrayListExtra("products");
                if (products != null) {
                    List<Integer> list = new ArrayList<>();
                    // The loop variable hides the field product; after the loop, the next line
                    // uses the field again.
                    for (Product product : products) {
                        list.add(product.getId());
                    }
                    Changes changes = new Changes();
                    changes.setId(product.getId());
                    changes.setChanges(list);
                    connection.addChange(changes, new BooleanResultCallback(this));
                }
            } else if (resultCode == RESULT_OK && requestCode == 10000) {
                // Request 10000: the edit was saved, so this screen also reports RESULT_OK to its
                // caller and reloads.
                setResult(RESULT_OK);
                fetchProduct();
            } else if (resultCode == RESULT_OK && requestCode == 1001) {
                // Request 1001: the chosen product is attached to this one as a gift.
                Product giftProduct = data.getParcelableExtra("product");
                if (giftProduct != null) {
                    connection.addGift(product.getId(), giftProduct.getId(), new ProductCheckCallback(this));
                }
            } else if (resultCode == RESULT_OK && requestCode == 1004) {
                // Request 1004: gifts were removed on the other screen, so the product is reloaded
                // to show them.
                fetchProduct();
            }
    }
    /**
     * Records interest on the server for the contact actions; skipped when no product is loaded.
     */
    private void createInterest() {
        if (product != null) {
            connection.interestCreate(product.getId(), new NoOpCallback(this));
        }
    }
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // This local id hides the field id.
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            if (product != null) {
                // Share text is added only for a loaded product with a non-zero id; otherwise the
                // chooser opens with no text.
                if (product.getId() != 0) {
                    intent.putExtra(Intent.EXTRA_TEXT, product.getTitle() + " https://store.example/p/" + product.getId());
                }
            }
            startActivity(intent);
        } else if (R.id.action_search == id) {
            startActivity(new Intent(this, SearchParentActivity_.class));
        } else if (R.id.action_messenger == id) {
            // Does nothing until the product is loaded.
            if (product != null) {
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentTitle(product.getTitle()).setContentUrl(Uri.parse("https://store.example/p/" + product.getId())).build();
                MessageDialog.show(this, shareLinkContent);
            }
        }

        // Always passes the item on to super, including the items handled above.
        return super.onOptionsItemSelected(item);
    }
}
