/*
 * Base screen that builds the navigation drawer from the stored user and keeps that user in an
 * ApiHolder store named "UBSHOP". It also gives subclasses toasts, a progress dialog and a sign-in
 * guarded page opener. onCreate must run before setupDrawer, saveUser, getUserData or openPage,
 * since they all use the store it opens. setupDrawer picks a header by sign-in state and an item
 * list by whether the user has a store, and hands clicks to DrawerItemClickListener,
 * DrawerLoginListener or LoginClickListener, which call back into startActivity, finish and
 * openPage. onStart and onStop bracket a Flurry session.
 */
package mn.slide.ubshop.parent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.SuperToast.Animations;
import com.github.johnpersano.supertoasts.SuperToast.Background;
import com.github.johnpersano.supertoasts.SuperToast.Icon;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;

import mn.slide.ubshop.ApiHolder;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.HomeActivity_;
import mn.slide.ubshop.R;
import mn.slide.ubshop.UbShopApplication;
import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.model.UserData;
import mn.slide.ubshop.user.LoginActivity_;

import retrofit.RetrofitError;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so every screen uses the same client object, obtained once when the class is first
     * loaded.
     */
    public static final UbShopConnection connection = ServiceClient.getInstance().getClient(UbShopConnection.class);
    /**
     * Opened in onCreate; it is null before that, so the user methods below fail if called
     * earlier.
     */
    private ApiHolder userStore;
    /**
     * Stays null until setupDrawer runs, so onBackPressed checks for null and screens without a
     * drawer keep normal back handling.
     */
    private Drawer drawer;

    /**
     * The identifiers given to the items below (1 for Home) are the values DrawerItemClickListener
     * and onBackPressed compare against; selected is passed to the builder as the preselected
     * item.
     */
    public final void setupDrawer(Toolbar toolbar, int selected) {
        String drawerProfileImage;
        User user = getUserData().getData();
        com.mikepenz.materialdrawer.AccountHeader headerResult;
        // The signed-in header needs a user with an email. A user without one gets the
        // login-prompt header, while the item list further down still follows the user branches.
        if (user != null && user.getEmail() != null) {
            ProfileDrawerItem profile = new ProfileDrawerItem();

            if (user.getName() != null) {
                profile.withName(user.getName());
            }
            if (user.getEmail() != null) {
                profile.withEmail(user.getEmail());
            }

            drawerProfileImage = user.getImage();
            if (drawerProfileImage != null && drawerProfileImage.length() > 0) {
                Uri uri = Uri.parse("https://shop.example" + drawerProfileImage);
                profile.withIcon(uri);
            }
            profile.withNameShown(true);

            // Tapping the profile's selection view runs DrawerLoginListener, which opens
            // LoginActivity_ and finishes this screen.
            headerResult = new AccountHeaderBuilder()
                    .withActivity(this).withSelectionSecondLineShown(true).withHeaderBackgroundScaleType(ImageView.ScaleType.CENTER_CROP).withDividerBelowHeader(true)
                    .withSelectionListEnabledForSingleProfile(false).withHeaderBackground(R.color.categoryColor).addProfiles(profile).withOnAccountHeaderSelectionViewClickListener(new DrawerLoginListener(this))
                    .build();
        } else {
            // Signed-out header with no profile; its view is then used as a FrameLayout so a login
            // label can be laid over it.
            headerResult = new AccountHeaderBuilder().withActivity(this)
                    .withHeaderBackgroundScaleType(ImageView.ScaleType.CENTER_CROP).withHeaderBackground(R.color.categoryColor).withSelectionFirstLineShown(false).build();
            FrameLayout container = (FrameLayout) headerResult.getView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 20dp left and bottom margins with bottom-left gravity pin the label into the
            // header's lower-left corner.
            params.setMargins(AppUtils.dpToPx(this, 20), 0, 0, AppUtils.dpToPx(this, 20));
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            // Inflated with the container as parent but not attached, so it gets FrameLayout
            // params; these are then replaced by the ones built above.
            TextView loginText = (TextView) getLayoutInflater().inflate(R.layout.view_login_text, container, false);
            loginText.setText(getString(R.string.login));
            loginText.setLayoutParams(params);
            container.addView(loginText);

            // The whole header, not only the label, opens the login screen.
            container.setOnClickListener(new LoginClickListener(this));
        }

        // A saved "leftImage" preference replaces the solid categoryColor background with an image
        // loaded by Glide. If the preference is null or empty, the colour stays.
        String cover = AppUtils.getPrefString(this, "leftImage");
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this)
                    .load(AppUtils.getPrefString(this, "leftImage"))
                    .into(headerResult.getHeaderBackgroundView());
        }

        // Every item click goes to DrawerItemClickListener, which switches on the identifiers
        // below, so a new item needs a matching case there.
        com.mikepenz.materialdrawer.DrawerBuilder result = new com.mikepenz.materialdrawer.DrawerBuilder().withActivity(this).withCloseOnClick(true)
                .withToolbar(toolbar).withAccountHeader(headerResult).withSelectedItem(selected).withActionBarDrawerToggleAnimated(true).withActionBarDrawerToggle(true)
                .withOnDrawerItemClickListener(new DrawerItemClickListener(this));
        // The store owner's list adds shop info (13) and shop products (14) after "mine". A user
        // without a store and a missing user both get the same twelve entries.
        if (user != null) {
            if (user.getStore() != null) {
                result.addDrawerItems(
                        new PrimaryDrawerItem().withName(getString(R.string.home)).withIcon(R.drawable.home).withIdentifier(1L),
                        new PrimaryDrawerItem().withName(R.string.mineProduct).withIcon(R.drawable.minii_baraa).withIdentifier(3L),
                        new PrimaryDrawerItem().withName(R.string.shopinfo).withIcon(R.drawable.shopiin_bulan).withIdentifier(13L),
                        new PrimaryDrawerItem().withName(R.string.shopProduct).withIcon(R.drawable.minii_baraa).withIdentifier(14L),
                        new PrimaryDrawerItem().withName(R.string.toMeChangeInvatation).withIcon(R.drawable.nadaa_irsen_solih_huselt).withIdentifier(4L),
                        new PrimaryDrawerItem().withName(R.string.fromMeInvatation).withIcon(R.drawable.minii_ilgeesen_solih_huselt).withIdentifier(5L),
                        new PrimaryDrawerItem().withName(R.string.recentSeenProduct).withIcon(R.drawable.suuld_uzsen).withIdentifier(6L),
                        new PrimaryDrawerItem().withName(R.string.wishlistProduct).withIcon(R.drawable.daraa_uzeh).withIdentifier(7L),
                        new PrimaryDrawerItem().withName(getString(R.string.bundle)).withIcon(R.drawable.bagts).withIdentifier(8L),
                        new PrimaryDrawerItem().withName(getString(R.string.notification)).withIcon(R.drawable.medegdel_avah).withIdentifier(9L),
                        new PrimaryDrawerItem().withName(getString(R.string.editorChoice)).withIcon(R.drawable.editor_choice).withIdentifier(15L),
                        new com.mikepenz.materialdrawer.model.SectionDrawerItem().withName("Холбоо барих"),
                        new PrimaryDrawerItem().withName("99990000").withIdentifier(10L).withIcon(R.drawable.zuun_phone_call),
                        new PrimaryDrawerItem().withName("info@shop.example").withIdentifier(11L).withIcon(R.drawable.zuun_mail)
                );
            } else {
                result.addDrawerItems(
                        new PrimaryDrawerItem().withName(getString(R.string.home)).withIcon(R.drawable.home).withIdentifier(1L),
                        new PrimaryDrawerItem().withName(R.string.mineProduct).withIcon(R.drawable.minii_baraa).withIdentifier(3L),
                        new PrimaryDrawerItem().withName(R.string.toMeChangeInvatation).withIcon(R.drawable.nadaa_irsen_solih_huselt).withIdentifier(4L),
                        new PrimaryDrawerItem().withName(R.string.fromMeInvatation).withIcon(R.drawable.minii_ilgeesen_solih_huselt).withIdentifier(5L),
                        new PrimaryDrawerItem().withName(R.string.recentSeenProduct).withIcon(R.drawable.suuld_uzsen).withIdentifier(6L),
                        new PrimaryDrawerItem().withName(R.string.wishlistProduct).withIcon(R.drawable.daraa_uzeh).withIdentifier(7L),
                        new PrimaryDrawerItem().withName(getString(R.string.bundle)).withIcon(R.drawable.bagts).withIdentifier(8L),
                        new PrimaryDrawerItem().withName(getString(R.string.notification)).withIcon(R.drawable.medegdel_avah).withIdentifier(9L),
                        new PrimaryDrawerItem().withName(getString(R.string.editorChoice)).withIcon(R.drawable.editor_choice).withIdentifier(15L),
                        new com.mikepenz.materialdrawer.model.SectionDrawerItem().withName("Холбоо барих"),
                        new PrimaryDrawerItem().withName("99990000").withIdentifier(10L).withIcon(R.drawable.zuun_phone_call),
                        new PrimaryDrawerItem().withName("info@shop.example").withIdentifier(11L).withIcon(R.drawable.zuun_mail)
                );
            }
            // Kept in the field so onBackPressed can query the open state and current selection.
            drawer = result.build();
        } else {
            result.addDrawerItems(
                    new PrimaryDrawerItem().withName(getString(R.string.home)).withIcon(R.drawable.home).withIdentifier(1L),
                    new PrimaryDrawerItem().withName(R.string.mineProduct).withIcon(R.drawable.minii_baraa).withIdentifier(3L),
                    new PrimaryDrawerItem().withName(R.string.toMeChangeInvatation).withIcon(R.drawable.nadaa_irsen_solih_huselt).withIdentifier(4L),
                    new PrimaryDrawerItem().withName(R.string.fromMeInvatation).withIcon(R.drawable.minii_ilgeesen_solih_huselt).withIdentifier(5L),
                    new PrimaryDrawerItem().withName(R.string.recentSeenProduct).withIcon(R.drawable.suuld_uzsen).withIdentifier(6L),
                    new PrimaryDrawerItem().withName(R.string.wishlistProduct).withIcon(R.drawable.daraa_uzeh).withIdentifier(7L),
                    new PrimaryDrawerItem().withName(getString(R.string.bundle)).withIcon(R.drawable.bagts).withIdentifier(8L),
                    new PrimaryDrawerItem().withName(getString(R.string.notification)).withIcon(R.drawable.medegdel_avah).withIdentifier(9L),
                    new PrimaryDrawerItem().withName(getString(R.string.editorChoice)).withIcon(R.drawable.editor_choice).withIdentifier(15L),
                    new com.mikepenz.materialdrawer.model.SectionDrawerItem().withName("Холбоо барих"),
                    new PrimaryDrawerItem().withName("99990000").withIdentifier(10L).withIcon(R.drawable.zuun_phone_call),
                    new PrimaryDrawerItem().withName("info@shop.example").withIdentifier(11L).withIcon(R.drawable.zuun_mail)
            );
            drawer = result.build();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userStore = ApiHolder.getInstance(this, "UBSHOP");
    }

    @Override
    public void onBackPressed() {
        // With a drawer, isDrawerOpen() is checked first. Any getCurrentSelection() other than 1, the
        // Home item identifier, returns to HomeActivity_ and finishes this screen. Normal back runs
        // only without a drawer or when the selection is 1.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (drawer != null && drawer.getCurrentSelection() != 1L) {
            Intent intent = new Intent(this, HomeActivity_.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start from this activity or its drawer listeners passes through here, so all of
        // them get the enter animation. overridePendingTransition must follow the start call to
        // apply to it.
        super.startActivity(intent);
        this.overridePendingTransition(R.anim.anim_window_in, R.anim.zoom_exit);
    }

    @Override
    public void finish() {
        // Runs after super.finish() so the close animation applies to the transition that finish
        // begins. openPage and the drawer listeners use it too.
        super.finish();
        overridePendingTransition(R.anim.anim_window_close_in,
                R.anim.push_right_out);
    }

    /**
     * Writes under the key "user" and commits at once. BaseFragment opens the same store name and
     * key, so both see the same user.
     */
    public final void saveUser(UserData user) {
        userStore.put("user", user);
        userStore.commit();
    }

    /**
     * setupDrawer and openPage read getData() on this result to decide whether someone is signed
     * in.
     */
    public final UserData getUserData() {
        return userStore.get("user", UserData.class);
    }

    /**
     * Red background; otherwise identical to showSuccessToast.
     */
    public final void showErrorToast(String message) {
        SuperToast toast = new SuperToast(this);
        toast.setAnimations(Animations.FLYIN);
        toast.setDuration(SuperToast.Duration.MEDIUM);
        toast.setBackground(Background.RED);
        toast.setTextSize(SuperToast.TextSize.SMALL);
        toast.setIcon(Icon.Light.INFO, SuperToast.IconPosition.LEFT);
        toast.setText(message);
        toast.show();
    }

    public final void showSuccessToast(String message) {
        SuperToast toast = new SuperToast(this);
        toast.setAnimations(Animations.FLYIN);
        toast.setDuration(SuperToast.Duration.MEDIUM);
        toast.setBackground(Background.GREEN);
        toast.setTextSize(SuperToast.TextSize.SMALL);
        toast.setIcon(Icon.Light.INFO, SuperToast.IconPosition.LEFT);
        toast.setText(message);
        toast.show();
    }

    /**
     * The plain View lookup that the generated screens' HasViews declares; the framework's own is
     * generic since API 26.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Shows a failed request as an error toast with the same connection message that
     * UbShopApplication gives every RetrofitError.
     */
    public final void setError(RetrofitError error) {
        showErrorToast(getString(R.string.not_connect_server));
    }

    /**
     * Shows and returns an indeterminate progress dialog; the caller dismisses it.
     */
    public final MaterialDialog showProgressDialog(String content, boolean cancelable) {
        return new MaterialDialog.Builder(this).content(content).progress(true, 0).cancelable(cancelable).show();
    }

    /**
     * Here, signed in means getData() is non-null, a looser test than the header's email check.
     * Either way this screen is finished, so drawer navigation replaces the current screen instead
     * of stacking. Without a user it shows an error and opens LoginActivity_.
     */
    final void openPage(Class<?> cls) {
        if (getUserData().getData() != null) {
            startActivity(new Intent(this, cls));
            finish();
        } else {
            showErrorToast("Нэвтэрсэн байх шаардлагатай.");
            startActivity(new Intent(this, LoginActivity_.class));
            finish();
        }
    }

    @Override
    protected void onStart() {
        // Paired with onEndSession in onStop, so each visible period of a subclass is one Flurry
        // session.
        FlurryAgent.onStartSession(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the application's reference points at the screen now in
        // front.
        UbShopApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all queued Crouton messages, not only those shown by this screen.
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
    }
}
