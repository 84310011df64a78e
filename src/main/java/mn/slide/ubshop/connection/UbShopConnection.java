/*
 * Retrofit service for the shop's REST API. ServiceClient.getClient builds one proxy from it, and
 * each call becomes a POST to the endpoint plus the annotated path. All methods but uploadImage
 * are asynchronous: they return void and pass the parsed reply to their trailing Callback. @Field
 * arguments travel in a form-encoded body, plain @Body objects become JSON through
 * SuperGsonConvertor, and MultipartTypedOutput bodies are sent as built. Each request carries the
 * cookie added by the interceptor.
 */
package mn.slide.ubshop.connection;

import com.google.gson.JsonObject;

import java.util.List;

import mn.slide.ubshop.model.BundleProductParam;
import mn.slide.ubshop.model.BundleResult;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.ChangeModel;
import mn.slide.ubshop.model.Changes;
import mn.slide.ubshop.model.ChangesToMeResult;
import mn.slide.ubshop.model.City;
import mn.slide.ubshop.model.Code;
import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.CreateProductParam;
import mn.slide.ubshop.model.Event;
import mn.slide.ubshop.model.HomeData;
import mn.slide.ubshop.model.LeftImage;
import mn.slide.ubshop.model.Loadmore;
import mn.slide.ubshop.model.NewsResult;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.ProductComponent;
import mn.slide.ubshop.model.ProductImage;
import mn.slide.ubshop.model.Rate;
import mn.slide.ubshop.model.RecentResult;
import mn.slide.ubshop.model.SearchParam;
import mn.slide.ubshop.model.SearchResult;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.model.StoreResult;
import mn.slide.ubshop.model.Subscription;
import mn.slide.ubshop.model.SubscriptionData;
import mn.slide.ubshop.model.SuperModel;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.model.UserBranch;
import mn.slide.ubshop.model.UserData;
import mn.slide.ubshop.model.UserImage;
import mn.slide.ubshop.model.UserParam;
import mn.slide.ubshop.model.news.NewsItem;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.mime.MultipartTypedOutput;

public interface UbShopConnection {

    /**
     * The int goes out as the form field id through toString, so 42 is sent as id=42; the reply is
     * read as SuperModel<Boolean>.
     */
    @POST("/product/remove")
    @FormUrlEncoded
    void productRemove(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    @POST("/product/sold")
    @FormUrlEncoded
    void productSold(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    @POST("/product/unsold")
    @FormUrlEncoded
    void unproductSold(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    @POST("/product/addReport")
    @FormUrlEncoded
    void sendReport(@Field("id") int id, @Field("type") String type, @Field("description") String description, Callback<SuperModel<Boolean>> callback);

    /**
     * Loadmore is serialized to JSON and sent as the whole body, typed application/json;
     * charset=UTF-8 because ServiceClient uses the converter's default charset.
     */
    @POST("/product/recent")
    void getProductRecent(@Body Loadmore loadmore, Callback<SuperModel<RecentResult>> callback);

    /**
     * The boolean becomes the text true or false in the form body, for example mobile=true.
     */
    @POST("/product/home_v2")
    @FormUrlEncoded
    void getProductAll(@Field("mobile") boolean mobile, Callback<SuperModel<HomeData>> callback);

    /**
     * Takes the same SearchParam body as searchSameProduct, but this path replies with a
     * SearchResult, while /product/allWithComponent replies with a plain list of Product.
     */
    @POST("/product/all")
    void searchProduct(@Body SearchParam searchParam, Callback<SuperModel<SearchResult>> callback);

    @POST("/product/allWithComponent")
    void searchSameProduct(@Body SearchParam searchParam, Callback<SuperModel<List<Product>>> callback);

    /**
     * Create and update both send a CreateProductParam JSON body; create replies with a Code,
     * update only with a Boolean.
     */
    @POST("/product/create")
    void createProduct(@Body CreateProductParam createProductParam, Callback<SuperModel<Code>> callback);

    @POST("/product/update")
    void updateProduct(@Body CreateProductParam createProductParam, Callback<SuperModel<Boolean>> callback);

    /**
     * The credentials travel in the form body, and the reply is parsed into UserData. Later calls
     * send whatever cookie UbShopApplication holds when each request is made.
     */
    @POST("/user/login")
    @FormUrlEncoded
    void login(@Field("email") String email, @Field("password") String password, Callback<SuperModel<UserData>> callback);

    /**
     * Sends the token and the id as the form fields access_token and user_id.
     */
    @POST("/user/fblogin")
    @FormUrlEncoded
    void flogin(@Field("access_token") String accessToken, @Field("user_id") String userId, Callback<SuperModel<UserData>> callback);

    @POST("/user/register")
    @FormUrlEncoded
    void register(@Field("email") String email, @Field("password") String password, Callback<SuperModel<UserData>> callback);

    @POST("/user/logout")
    void logout(Callback<SuperModel<Boolean>> callback);

    @POST("/user/logged")
    void logged(Callback<SuperModel<UserData>> callback);

    /**
     * Both category calls send no parameters and receive a list of Category; only the path
     * differs.
     */
    @POST("/category/select")
    void getAllCategory(Callback<SuperModel<List<Category>>> callback);

    @POST("/category/step")
    void getFirstCategory(Callback<SuperModel<List<Category>>> callback);

    /**
     * List request paged by the Loadmore JSON body; the reply is a StoreResult.
     */
    @POST("/store/all")
    void getStoreAll(@Body Loadmore loadmore, Callback<SuperModel<StoreResult>> callback);

    /**
     * The old and new passwords are sent as the form fields password and new_password.
     */
    @POST("/user/changePassword")
    @FormUrlEncoded
    void changePassword(@Field("password") String password, @Field("new_password") String newPassword, Callback<SuperModel<Boolean>> callback);

    @POST("/user/forgotPassword")
    @FormUrlEncoded
    void forgetPassword(@Field("email") String email, Callback<SuperModel<Boolean>> callback);

    /**
     * MultipartTypedOutput is itself a TypedOutput, so Retrofit sends it as the caller built it,
     * with its own multipart boundary, and never passes it to SuperGsonConvertor.
     */
    @POST("/store/register")
    void createShop(@Body MultipartTypedOutput params, Callback<SuperModel<Boolean>> callback);

    @POST("/store/update_all")
    void updateShop(@Body MultipartTypedOutput params, Callback<SuperModel<Boolean>> callback);

    @POST("/store/get")
    @FormUrlEncoded
    void getStore(@Field("id") int id, Callback<SuperModel<Store>> callback);

    @POST("/product/get")
    @FormUrlEncoded
    void getProduct(@Field("id") int id, Callback<SuperModel<Product>> callback);

    /**
     * Pages with the same Loadmore body as the other list calls; the reply reuses SearchResult.
     */
    @POST("/product/all_by_user")
    void getMineProduct(@Body Loadmore loadmore, Callback<SuperModel<SearchResult>> callback);

    /**
     * Both code calls send id and code together as form fields.
     */
    @POST("/product/getByCode")
    @FormUrlEncoded
    void getCodeByProduct(@Field("id") int id, @Field("code") String code, Callback<SuperModel<Product>> callback);

    @POST("/product/removeByCode")
    @FormUrlEncoded
    void removeByCode(@Field("id") int id, @Field("code") String code, Callback<SuperModel<Boolean>> callback);

    /**
     * The id goes out under the field name relation_id.
     */
    @POST("/component/all")
    @FormUrlEncoded
    void getComponentAll(@Field("relation_id") int relationId, Callback<SuperModel<List<Component>>> callback);

    /**
     * The Subscription object is the JSON body; the list call below pages with Loadmore, and
     * removal goes by id.
     */
    @POST("/subscription/create")
    void createSubscription(@Body Subscription subscription, Callback<SuperModel<Boolean>> callback);

    @POST("/subscription/all")
    void subscriptionAll(@Body Loadmore loadmore, Callback<SuperModel<SubscriptionData>> callback);

    @POST("/subscription/remove")
    @FormUrlEncoded
    void removeSubscription(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    @POST("/event/forProduct")
    void eventForProduct(Callback<SuperModel<List<Event>>> callback);

    /**
     * The only synchronous method: it blocks the calling thread until the reply is parsed and
     * returns it directly, and on failure Retrofit throws a RetrofitError instead of calling a
     * callback. On Android it must run off the main thread.
     */
    @POST("/product/image_upload")
    SuperModel<ProductImage> uploadImage(@Body MultipartTypedOutput params);

    @POST("/product/get_null_product_images")
    void get_null_product_images(Callback<SuperModel<List<ProductImage>>> callback);

    /**
     * Sends an empty POST to /app/info and parses the reply into LeftImage.
     */
    @POST("/app/info")
    void leftImage(Callback<SuperModel<LeftImage>> callback);

    @POST("/app/cities")
    void getCities(Callback<SuperModel<List<City>>> callback);

    /**
     * Both user list calls parse their replies into lists of UserBranch.
     */
    @POST("/user/statuslist")
    void getStatuslist(Callback<SuperModel<List<UserBranch>>> callback);

    @POST("/user/branchlist")
    void getBranchlist(Callback<SuperModel<List<UserBranch>>> callback);

    /**
     * Branch create and update take multipart bodies built by the caller, like the store calls
     * above.
     */
    @POST("/branch/create")
    void createShopBranch(@Body MultipartTypedOutput params, Callback<SuperModel<Boolean>> callback);

    @POST("/branch/update_all")
    void updateShopBranch(@Body MultipartTypedOutput params, Callback<SuperModel<Boolean>> callback);

    @POST("/branch/remove")
    @FormUrlEncoded
    void removeBranch(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    /**
     * Takes no paging body and reads the branches as Store objects.
     */
    @POST("/branch/all")
    void getBranchAll(Callback<SuperModel<List<Store>>> callback);

    /**
     * Two overloads share /user/update_profile: this one posts id and tel as form fields, and the
     * next posts a UserParam as JSON. Java picks the overload by argument types.
     */
    @POST("/user/update_profile")
    @FormUrlEncoded
    void updateProfile(@Field("id") int id, @Field("tel") String tel, Callback<SuperModel<Boolean>> callback);

    @POST("/user/update_profile")
    void updateProfile(@Body UserParam params, Callback<SuperModel<Boolean>> callback);

    /**
     * Bundle create and update send BundleProductParam as JSON and receive only a Boolean.
     */
    @POST("/bundle/create")
    void createBundle(@Body BundleProductParam params, Callback<SuperModel<Boolean>> callback);

    @POST("/bundle/update")
    void updateBundle(@Body BundleProductParam params, Callback<SuperModel<Boolean>> callback);

    @POST("/bundle/all")
    void getBundleAll(@Body Loadmore loadmore, Callback<SuperModel<BundleResult>> callback);

    @POST("/bundle/remove")
    @FormUrlEncoded
    void removeBundle(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    /**
     * Sends the bundle id and product_id as two separate form fields.
     */
    @POST("/bundle/removeProduct")
    @FormUrlEncoded
    void removeBundleProduct(@Field("id") int id, @Field("product_id") int product_id, Callback<SuperModel<Boolean>> callback);

    @POST("/interest/create")
    @FormUrlEncoded
    void interestCreate(@Field("product_id") int product_id, Callback<SuperModel<Boolean>> callback);

    /**
     * News pages with Loadmore; newsGet sends its id under item_id, not id.
     */
    @POST("/app/newsList")
    void getNewsAll(@Body Loadmore loadmore, Callback<SuperModel<NewsResult>> callback);

    @POST("/app/newsGet")
    @FormUrlEncoded
    void newsGet(@Field("item_id") int id, Callback<SuperModel<NewsItem>> callback);

    /**
     * The wish calls send a single id; wishList reuses RecentResult for its pages.
     */
    @POST("/product/addWish")
    @FormUrlEncoded
    void addWish(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    @POST("/product/removeWish")
    @FormUrlEncoded
    void removeWish(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    @POST("/product/wishList")
    void wishList(@Body Loadmore loadmore, Callback<SuperModel<RecentResult>> callback);

    /**
     * The gift calls pair id with gift_id.
     */
    @POST("/product/addGift")
    @FormUrlEncoded
    void addGift(@Field("id") int id, @Field("gift_id") int gift_id, Callback<SuperModel<Boolean>> callback);

    @POST("/product/removeGift")
    @FormUrlEncoded
    void removeGift(@Field("id") int id, @Field("gift_id") int gift_id, Callback<SuperModel<Boolean>> callback);

    /**
     * Annotation order does not matter to Retrofit; this reply is a User, not a Boolean.
     */
    @FormUrlEncoded
    @POST("/product/addFeature")
    void addFeature(@Field("id") int id, @Field("feature") int feature, Callback<SuperModel<User>> callback);

    /**
     * Both image calls send one id as the form field id.
     */
    @POST("/product/set_product_image_is_main")
    @FormUrlEncoded
    void setProductMainImage(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    @POST("/product/remove_product_image")
    @FormUrlEncoded
    void removeProductImage(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    @POST("/product/components")
    @FormUrlEncoded
    void getProductComponents(@Field("id") int id, Callback<SuperModel<List<ProductComponent>>> callback);

    /**
     * A Changes object is the JSON body; the two list calls below page with Loadmore and share
     * ChangesToMeResult.
     */
    @POST("/product/addchange")
    void addChange(@Body Changes changes, Callback<SuperModel<Boolean>> callback);

    @POST("/product/changesFromMe")
    void changesFromMe(@Body Loadmore loadmore, Callback<SuperModel<ChangesToMeResult>> callback);

    @POST("/product/changesToMe")
    void changesToMe(@Body Loadmore loadmore, Callback<SuperModel<ChangesToMeResult>> callback);

    /**
     * These per-product change calls send the id as a form field and receive plain lists of
     * ChangeModel.
     */
    @POST("/product/changesToMeThisProduct")
    @FormUrlEncoded
    void changesToMeThisProduct(@Field("id") int id, Callback<SuperModel<List<ChangeModel>>> callback);

    @POST("/product/changesFromMeThisProduct")
    @FormUrlEncoded
    void changesFromMeThisProduct(@Field("id") int id, Callback<SuperModel<List<ChangeModel>>> callback);

    @POST("/product/removeChange")
    @FormUrlEncoded
    void removeChange(@Field("id") int id, Callback<SuperModel<Boolean>> callback);

    /**
     * The user and store ratings both send id and rate and parse a Rate reply.
     */
    @POST("/user/rate")
    @FormUrlEncoded
    void userRate(@Field("id") int id, @Field("rate") int rate, Callback<SuperModel<Rate>> callback);

    @POST("/category/get")
    @FormUrlEncoded
    void getCategoryGet(@Field("id") int id, Callback<SuperModel<Category>> callback);

    @POST("/store/rate")
    @FormUrlEncoded
    void storeRate(@Field("id") int id, @Field("rate") int rate, Callback<SuperModel<Rate>> callback);

    /**
     * Multipart body built by the caller; the reply is a UserImage.
     */
    @POST("/user/change_image")
    void updateUserImage(@Body MultipartTypedOutput params, Callback<SuperModel<UserImage>> callback);

    /**
     * The text goes out under the field name string, and the suggestions come back as a list of
     * String.
     */
    @POST("/app/complete")
    @FormUrlEncoded
    void autoComplete(@Field("string") String string, Callback<SuperModel<List<String>>> callback);

    /**
     * The only reply not wrapped in SuperModel: Gson hands the callback the raw JsonObject tree.
     */
    @POST("/app/registerAndroidDevice")
    @FormUrlEncoded
    void registerDevice(@Field("mac_address") String macAddress, @Field("device_token") String deviceToken, Callback<JsonObject> callback);

}
