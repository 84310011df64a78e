/*
 * Gives screens one shared entry point for the shop's server calls. Each public method forwards
 * its arguments to the matching UbShopConnection endpoint and returns at once, and the outcome
 * reaches subscribers later through the default EventBus, not through a return value. All calls
 * share one UbShopConnection proxy, built from ServiceClient when the class loads. Five callbacks
 * (flogin, getProductAll, logged, login and register) first copy a Set-Cookie response header into
 * UbShopApplication, and only then post anything. uploadImage stands apart as a blocking call that
 * returns its model.
 */
package mn.slide.ubshop.connection;

import de.greenrobot.event.EventBus;

import com.github.nkzawa.socketio.client.Socket;

import java.util.List;

import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.City;
import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.HomeData;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductImage;
import mn.slide.ubshop.model.SearchParam;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;
import mn.slide.ubshop.model.UserData;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;

/**
 * Singleton that turns each asynchronous call on UbShopConnection into values handed to
 * EventBus.getDefault().post(...). Every callback has the same shape. A RetrofitError from failure is passed on
 * unchanged. On success, a non-empty error string is wrapped in a SuperError and passed on, and
 * then non-null data is passed on. The two checks are independent, so one response can yield both
 * a SuperError and its data, or nothing when the error is empty and data is null. Receivers can
 * tell results apart only by runtime type, so the many endpoints that answer with a Boolean
 * produce values that look the same.
 */
public class AllConnection {

    /**
     * Created eagerly during class initialization, so getInstance needs no locking and always
     * hands back this one object; the private constructor below keeps other code from making a
     * second one.
     */
    private static AllConnection ourInstance = new AllConnection();

    /**
     * Static and final, so every method of every caller shares this one proxy; if getClient throws
     * while the class is being initialized, class initialization fails and every later use of
     * AllConnection fails with it.
     */
    private static final UbShopConnection connection = ServiceClient.getInstance().getClient(UbShopConnection.class);

    private Socket socket;

    /**
     * Empty because nothing needs setting up per instance; every method works only through the
     * static connection and the EventBus.
     */
    private AllConnection() {
    }


    public static AllConnection getInstance() {
        return ourInstance;
    }

    /**
     * The product id and phone are sent exactly as passed, with no local checks. The Boolean
     * answer carries neither value, so a screen that sends two gifts at once cannot match each
     * answer to its request.
     */
    public void addGift(int product_id, int phone) {
        // The anonymous Callback runs when Retrofit completes the request, after addGift has
        // already returned; nothing here waits for it.
        connection.addGift(product_id, phone, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                // Posting the RetrofitError itself lets subscribers tell network, conversion and
                // HTTP-status failures apart through its own kind and response, all under one
                // event type.
                EventBus.getDefault().post(error);
            }

            // success runs whenever a response was received and converted into a SuperModel, so it
            // does not by itself mean the server accepted the request; the error string below
            // decides that.
            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                // The null check must come first so length() is only called on a real string, and
                // an empty string counts as no error. Example: error "" with data true posts only
                // Boolean.TRUE, while error "limit" with data false posts a SuperError and then
                // Boolean.FALSE.
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                // Checked separately from the error, so data is still posted after a SuperError;
                // receiving data alone does not prove the request succeeded.
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * Posts in the same order as addGift: any SuperError is posted before the Boolean, so a
     * subscriber handling both types sees the error first.
     */
    public void addWish(int product_id) {
        connection.addWish(product_id, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * The phone text is sent as it stands. If this is called on each keystroke, every call starts
     * its own request, and answers can arrive in any order, so suggestions for an older prefix may
     * arrive after those for a newer one.
     */
    public void autoComplete(String phone) {
        connection.autoComplete(phone, new Callback<SuperModel<List<String>>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<List<String>> listSuperModel, Response response) {
                if (listSuperModel.getError() != null && listSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(listSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (listSuperModel.getData() != null) {
                    // The list is posted as a plain List; because generic types are erased, a
                    // subscriber for List also receives the category, store, city, component and
                    // image lists posted elsewhere, and must check the element type or track which
                    // request is outstanding.
                    EventBus.getDefault().post(listSuperModel.getData());
                }
            }
        });
    }

    /**
     * The multipart body built by the caller is passed on untouched, and this method adds no parts
     * of its own, so every field and file the endpoint needs must already be in output.
     */
    public void createShop(MultipartTypedOutput output) {
        connection.createShop(output, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * Uses the branch endpoint with the same caller-built multipart body; the result flows exactly
     * as in createShop.
     */
    public void createShopBranch(MultipartTypedOutput output) {
        connection.createShopBranch(output, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * Signs in with a Facebook id and name, with no password. Like login and register, it saves
     * the cookie from the response before posting the UserData.
     */
    public void flogin(String facebook_id, String name) {
        connection.flogin(facebook_id, name, new Callback<SuperModel<UserData>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<UserData> userDataSuperModel, Response response) {
                // If the response or its header list is null or empty, the cookie step is skipped
                // and the stored cookie is not touched; error and data are still posted below.
                if (response != null) {
                    if (response.getHeaders() != null && response.getHeaders().size() > 0) {
                        // Headers are scanned in order, and names are compared without case
                        // because HTTP header names are case-insensitive. The break keeps only the
                        // first match, so when two Set-Cookie headers arrive, the second is never
                        // stored.
                        for (Header header : response.getHeaders()) {
                            if (header.getName() != null && header.getName().equalsIgnoreCase("set-cookie")) {
                                //Save the cookie
                                UbShopApplication.getInstance().setCookie(header.getValue());
                                break;
                            }
                        }
                    }
                }
                // The error is checked only after the header scan, so a rejected sign-in can still
                // replace the stored cookie if the server sent one.
                if (userDataSuperModel.getError() != null && userDataSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(userDataSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (userDataSuperModel.getData() != null) {
                    EventBus.getDefault().post(userDataSuperModel.getData());
                }
            }
        });
    }

    /**
     * An empty list is non-null and is still posted, so a subscriber gets an empty result rather
     * than no event.
     */
    public void getAllCategory() {
        connection.getAllCategory(new Callback<SuperModel<List<Category>>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<List<Category>> listSuperModel, Response response) {

                if (listSuperModel.getError() != null && listSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(listSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (listSuperModel.getData() != null) {
                    EventBus.getDefault().post(listSuperModel.getData());
                }
            }
        });
    }

    /**
     * Sends no arguments of its own, and this method does no filtering of the posted Store list.
     */
    public void getBranchAll() {
        connection.getBranchAll(new Callback<SuperModel<List<Store>>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<List<Store>> listSuperModel, Response response) {

                if (listSuperModel.getError() != null && listSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(listSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (listSuperModel.getData() != null) {
                    EventBus.getDefault().post(listSuperModel.getData());
                }
            }
        });
    }

    /**
     * Fetches one Category by id. If the server answers an unknown id with an empty error and null
     * data, nothing is posted at all, so a screen waiting for this Category gets no signal.
     */
    public void getCategoryGet(int category_id) {
        connection.getCategoryGet(category_id, new Callback<SuperModel<Category>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Category> categorySuperModel, Response response) {

                if (categorySuperModel.getError() != null && categorySuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(categorySuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (categorySuperModel.getData() != null) {
                    EventBus.getDefault().post(categorySuperModel.getData());
                }
            }
        });
    }

    /**
     * Posts a List of City, which by type alone looks like the other list results described at
     * autoComplete.
     */
    public void getCities() {
        connection.getCities(new Callback<SuperModel<List<City>>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<List<City>> listSuperModel, Response response) {

                if (listSuperModel.getError() != null && listSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(listSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (listSuperModel.getData() != null) {
                    EventBus.getDefault().post(listSuperModel.getData());
                }
            }
        });
    }

    /**
     * Nothing in the posted event records which store_id was requested, so after two quick calls
     * for different stores a subscriber cannot tell which list answers which.
     */
    public void getComponentAll(int store_id) {
        connection.getComponentAll(store_id, new Callback<SuperModel<List<Component>>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<List<Component>> listSuperModel, Response response) {

                if (listSuperModel.getError() != null && listSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(listSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (listSuperModel.getData() != null) {
                    EventBus.getDefault().post(listSuperModel.getData());
                }
            }
        });
    }

    /**
     * Posts the same type as getAllCategory, a List of Category, so a subscriber to both cannot
     * tell the two results apart by type.
     */
    public void getFirstCategory() {
        connection.getFirstCategory(new Callback<SuperModel<List<Category>>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<List<Category>> listSuperModel, Response response) {

                if (listSuperModel.getError() != null && listSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(listSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (listSuperModel.getData() != null) {
                    EventBus.getDefault().post(listSuperModel.getData());
                }
            }
        });
    }

    /**
     * product_id is sent unchecked, so zero or a negative id still makes a request and the outcome
     * depends on the server's answer.
     */
    public void getProduct(int product_id) {
        connection.getProduct(product_id, new Callback<SuperModel<Product>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Product> productSuperModel, Response response) {
                if (productSuperModel.getError() != null && productSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(productSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (productSuperModel.getData() != null) {
                    EventBus.getDefault().post(productSuperModel.getData());
                }
            }
        });
    }

    /**
     * Always passes the fixed value true as the endpoint's first argument, so callers cannot
     * change it. This is also one of the calls that stores a Set-Cookie header, so loading the
     * home data can replace the stored cookie without any login.
     */
    public void getProductAll() {
        connection.getProductAll(true, new Callback<SuperModel<HomeData>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<HomeData> listSuperModel, Response response) {
                // Same cookie capture as in flogin, done before the error and data are posted.
                if (response != null) {
                    if (response.getHeaders() != null && response.getHeaders().size() > 0) {
                        for (Header header : response.getHeaders()) {
                            if (header.getName() != null && header.getName().equalsIgnoreCase("set-cookie")) {
                                //Save the cookie
                                UbShopApplication.getInstance().setCookie(header.getValue());
                                break;
                            }
                        }
                    }
                }

                if (listSuperModel.getError() != null && listSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(listSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (listSuperModel.getData() != null) {
                    EventBus.getDefault().post(listSuperModel.getData());
                }
            }
        });
    }

    /**
     * Posts a single Store, whereas getBranchAll posts Store objects inside a List, so a
     * subscriber for Store receives only this method's result.
     */
    public void getStore(int store_id) {
        connection.getStore(store_id, new Callback<SuperModel<Store>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Store> storeSuperModel, Response response) {
                if (storeSuperModel.getError() != null && storeSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(storeSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (storeSuperModel.getData() != null) {
                    EventBus.getDefault().post(storeSuperModel.getData());
                }
            }
        });
    }

    /**
     * Sends no arguments and posts a List of ProductImage, another plain List that subscribers
     * must keep apart from the other list events.
     */
    public void get_null_product_images() {
        connection.get_null_product_images(new Callback<SuperModel<List<ProductImage>>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<List<ProductImage>> listSuperModel, Response response) {
                if (listSuperModel.getError() != null && listSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(listSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (listSuperModel.getData() != null) {
                    EventBus.getDefault().post(listSuperModel.getData());
                }
            }
        });
    }

    /**
     * Takes no arguments but posts UserData just as login does, and it also overwrites the stored
     * cookie when a Set-Cookie header comes back, so a subscriber cannot tell by type whether the
     * UserData came from this call or from a fresh login.
     */
    public void logged() {
        connection.logged(new Callback<SuperModel<UserData>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<UserData> userDataSuperModel, Response response) {
                if (response != null) {
                    if (response.getHeaders() != null && response.getHeaders().size() > 0) {
                        for (Header header : response.getHeaders()) {
                            if (header.getName() != null && header.getName().equalsIgnoreCase("set-cookie")) {
                                //Save the cookie
                                UbShopApplication.getInstance().setCookie(header.getValue());
                                break;
                            }
                        }
                    }
                }

                if (userDataSuperModel.getError() != null && userDataSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(userDataSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (userDataSuperModel.getData() != null) {
                    EventBus.getDefault().post(userDataSuperModel.getData());
                }
            }
        });
    }

    /**
     * Phone and password reach the endpoint as given, with no trimming or validation here; the
     * cookie handling and posting below match flogin.
     */
    public void login(String phone, String password) {
        connection.login(phone, password, new Callback<SuperModel<UserData>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<UserData> userDataSuperModel, Response response) {
                if (response != null) {
                    if (response.getHeaders() != null && response.getHeaders().size() > 0) {
                        for (Header header : response.getHeaders()) {
                            if (header.getName() != null && header.getName().equalsIgnoreCase("set-cookie")) {
                                //Save the cookie
                                UbShopApplication.getInstance().setCookie(header.getValue());
                                break;
                            }
                        }
                    }
                }
                if (userDataSuperModel.getError() != null && userDataSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(userDataSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (userDataSuperModel.getData() != null) {
                    EventBus.getDefault().post(userDataSuperModel.getData());
                }
            }
        });
    }

    /**
     * Unlike the sign-in callbacks, this one never reads headers or calls setCookie, so after
     * logout UbShopApplication still holds the last saved cookie unless other code clears it.
     */
    public void logout() {
        connection.logout(new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * Only the server's Boolean is posted. No local list that holds product_id is updated here, so
     * the subscriber must drop the product itself.
     */
    public void productRemove(int product_id) {
        connection.productRemove(product_id, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * Follows the same path as login, including saving any Set-Cookie header, so a registration
     * that returns one also updates the stored cookie.
     */
    public void register(String phone, String password) {
        connection.register(phone, password, new Callback<SuperModel<UserData>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<UserData> userDataSuperModel, Response response) {
                if (response != null) {
                    if (response.getHeaders() != null && response.getHeaders().size() > 0) {
                        for (Header header : response.getHeaders()) {
                            if (header.getName() != null && header.getName().equalsIgnoreCase("set-cookie")) {
                                //Save the cookie
                                UbShopApplication.getInstance().setCookie(header.getValue());
                                break;
                            }
                        }
                    }
                }

                if (userDataSuperModel.getError() != null && userDataSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(userDataSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (userDataSuperModel.getData() != null) {
                    EventBus.getDefault().post(userDataSuperModel.getData());
                }
            }
        });
    }

    /**
     * Takes an image id, not a product id; the Boolean result does not say which image was
     * removed, so the caller must keep image_id to update its view.
     */
    public void removeProductImage(int image_id) {
        connection.removeProductImage(image_id, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * The counterpart of addWish. Both post a bare Boolean, so a subscriber that toggles a wish
     * state must remember which of the two it called last.
     */
    public void removeWish(int product_id) {
        connection.removeWish(product_id, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * The caller-built SearchParam goes straight to the endpoint. The answer is a single
     * SearchResult rather than a List, so it does not mix with the list events.
     */
    public void searchProduct(SearchParam searchParam) {
        connection.searchProduct(searchParam, new Callback<SuperModel<SearchResult>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<SearchResult> searchResultSuperModel, Response response) {
                if (searchResultSuperModel.getError() != null && searchResultSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(searchResultSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (searchResultSuperModel.getData() != null) {
                    EventBus.getDefault().post(searchResultSuperModel.getData());
                }
            }
        });
    }

    /**
     * title and comment go to the server as given; an empty or null string is not caught here.
     */
    public void sendReport(int product_id, String title, String comment) {
        connection.sendReport(product_id, title, comment, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * Works by image_id like removeProductImage; the posted Boolean carries no id, so the screen
     * must keep the id it sent.
     */
    public void setProductMainImage(int image_id) {
        connection.setProductMainImage(image_id, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * Same caller-built multipart flow as createShop, sent to the update endpoint; output must
     * already hold every part the update needs.
     */
    public void updateShop(MultipartTypedOutput output) {
        connection.updateShop(output, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * The branch counterpart of updateShop; its answer arrives as a Boolean event like the other
     * write calls.
     */
    public void updateShopBranch(MultipartTypedOutput output) {
        connection.updateShopBranch(output, new Callback<SuperModel<Boolean>>() {
            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(error);
            }

            @Override
            public void success(SuperModel<Boolean> booleanSuperModel, Response response) {
                if (booleanSuperModel.getError() != null && booleanSuperModel.getError().length() > 0) {
                    SuperError superError = new SuperError(booleanSuperModel.getError());
                    EventBus.getDefault().post(superError);
                }
                if (booleanSuperModel.getData() != null) {
                    EventBus.getDefault().post(booleanSuperModel.getData());
                }
            }
        });
    }

    /**
     * The only call here that returns its result instead of posting it. It blocks the calling
     * thread until the response arrives, and a network or HTTP failure is thrown as a
     * RetrofitError to the caller rather than passed to the EventBus. The error string inside the returned
     * model is not checked here, so the caller must inspect it.
     */
    public SuperModel<ProductImage> uploadImage(MultipartTypedOutput output) {
        // Because this call blocks, it must run off the Android main thread, where the platform
        // refuses network access; the model is returned without the error and data checks the
        // posting methods apply.
        SuperModel<ProductImage> model = connection.uploadImage(output);
        return model;
    }
}
