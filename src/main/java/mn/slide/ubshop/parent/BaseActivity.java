package mn.slide.ubshop.parent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;
import com.github.johnpersano.supertoasts.j;
import com.github.johnpersano.supertoasts.k;
import com.github.johnpersano.supertoasts.l;
import com.github.johnpersano.supertoasts.n;
import com.mikepenz.materialdrawer.c.p;
import com.mikepenz.materialdrawer.c.s;
import com.mikepenz.materialdrawer.f;
import com.mikepenz.materialdrawer.o;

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

/**
 * Base for drawer screens. It holds the shared API client and the stored user session, and handles
 * back navigation, transition animations, analytics sessions and toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * One client for every subclass, created when the class loads.
     */
    public static final UbShopConnection connection = ServiceClient.getInstance().getClient(UbShopConnection.class);
    private ApiHolder userStore;
    private o drawer;

    /**
     * Builds the drawer header and items from the stored user. The item identifiers given here
     * must match the cases in DrawerItemClickListener.
     */
    public final void setupDrawer(Toolbar toolbar, int selected) {
        String drawerProfileImage;
        // Needs onCreate to have run first, because userStore is only assigned there.
        User user = getUserData().getData();
        com.mikepenz.materialdrawer.a_2 headerResult;
        // A profile header appears only when the user has an email. Otherwise the guest header
        // with a login label is built.
        if (user != null && user.getEmail() != null) {
            s profile = new s();

            if (user.getName() != null) {
                profile.a(user.getName());
            }
            if (user.getEmail() != null) {
                profile.b(user.getEmail());
            }

            drawerProfileImage = user.getImage();
            // The image is a server-relative path appended to the site host. A null or empty path
            // sets no image.
            if (drawerProfileImage != null && drawerProfileImage.length() > 0) {
                Uri uri = Uri.parse("https://shop.example" + drawerProfileImage);
                profile.a(uri);
            }
            profile.n();

            headerResult = new f()
                    .a(this).b().a(ImageView.ScaleType.CENTER_CROP).c()
                    .e().d().a(profile).a(new DrawerLoginListener(this))
                    .f();
        } else {
            // Guest header: a login label goes at the bottom-left with 20dp margins. Tapping
            // anywhere in the header opens login.
            headerResult = new f().a(this)
                    .a(ImageView.ScaleType.CENTER_CROP).d().a().f();
            // This cast requires the header view to be a FrameLayout.
            FrameLayout container = (FrameLayout) headerResult.a();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(AppUtils.dpToPx(this, 20), 0, 0, AppUtils.dpToPx(this, 20));
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            TextView loginText = (TextView) getLayoutInflater().inflate(R.layout.view_login_text, container, false);
            loginText.setText(getString(R.string.login));
            loginText.setLayoutParams(params);
            container.addView(loginText);

            container.setOnClickListener(new LoginClickListener(this));
        }

        // The cover comes from the "leftImage" preference and is skipped when that preference is
        // missing or empty.
        String cover = AppUtils.getPrefString(this, "leftImage");
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this)
                    .load(AppUtils.getPrefString(this, "leftImage"))
                    .into(headerResult.b());
        }

        com.mikepenz.materialdrawer.s result = new com.mikepenz.materialdrawer.s().a(this).h()
                .a(toolbar).a(headerResult).a(selected).a().c()
                .a(new DrawerItemClickListener(this));
        // Store owners also get shop info (13) and shop products (14). Other users and guests get
        // the same list without them. The phone and email text in items 10 and 11 is duplicated in
        // DrawerItemClickListener, so change both together.
        if (user != null) {
            if (user.getStore() != null) {
                result.a(
                        new p().a(getString(R.string.home)).a(R.drawable.home).a(1L),
                        new p().b(R.string.mineProduct).a(R.drawable.minii_baraa).a(3L),
                        new p().b(R.string.shopinfo).a(R.drawable.shopiin_bulan).a(13L),
                        new p().b(R.string.shopProduct).a(R.drawable.minii_baraa).a(14L),
                        new p().b(R.string.toMeChangeInvatation).a(R.drawable.nadaa_irsen_solih_huselt).a(4L),
                        new p().b(R.string.fromMeInvatation).a(R.drawable.minii_ilgeesen_solih_huselt).a(5L),
                        new p().b(R.string.recentSeenProduct).a(R.drawable.suuld_uzsen).a(6L),
                        new p().b(R.string.wishlistProduct).a(R.drawable.daraa_uzeh).a(7L),
                        new p().a(getString(R.string.bundle)).a(R.drawable.bagts).a(8L),
                        new p().a(getString(R.string.notification)).a(R.drawable.medegdel_avah).a(9L),
                        new p().a(getString(R.string.editorChoice)).a(R.drawable.editor_choice).a(15L),
                        new com.mikepenz.materialdrawer.c.y().a("Холбоо барих"),
                        new p().a("99990000").a(10L).a(R.drawable.zuun_phone_call),
                        new p().a("info@shop.example").a(11L).a(R.drawable.zuun_mail)
                );
            } else {
                result.a(
                        new p().a(getString(R.string.home)).a(R.drawable.home).a(1L),
                        new p().b(R.string.mineProduct).a(R.drawable.minii_baraa).a(3L),
                        new p().b(R.string.toMeChangeInvatation).a(R.drawable.nadaa_irsen_solih_huselt).a(4L),
                        new p().b(R.string.fromMeInvatation).a(R.drawable.minii_ilgeesen_solih_huselt).a(5L),
                        new p().b(R.string.recentSeenProduct).a(R.drawable.suuld_uzsen).a(6L),
                        new p().b(R.string.wishlistProduct).a(R.drawable.daraa_uzeh).a(7L),
                        new p().a(getString(R.string.bundle)).a(R.drawable.bagts).a(8L),
                        new p().a(getString(R.string.notification)).a(R.drawable.medegdel_avah).a(9L),
                        new p().a(getString(R.string.editorChoice)).a(R.drawable.editor_choice).a(15L),
                        new com.mikepenz.materialdrawer.c.y().a("Холбоо барих"),
                        new p().a("99990000").a(10L).a(R.drawable.zuun_phone_call),
                        new p().a("info@shop.example").a(11L).a(R.drawable.zuun_mail)
                );
            }
            // drawer is only assigned here and in the guest branch. onBackPressed treats a null
            // drawer as a screen without one.
            drawer = result.i();
        } else {
            result.a(
                    new p().a(getString(R.string.home)).a(R.drawable.home).a(1L),
                    new p().b(R.string.mineProduct).a(R.drawable.minii_baraa).a(3L),
                    new p().b(R.string.toMeChangeInvatation).a(R.drawable.nadaa_irsen_solih_huselt).a(4L),
                    new p().b(R.string.fromMeInvatation).a(R.drawable.minii_ilgeesen_solih_huselt).a(5L),
                    new p().b(R.string.recentSeenProduct).a(R.drawable.suuld_uzsen).a(6L),
                    new p().b(R.string.wishlistProduct).a(R.drawable.daraa_uzeh).a(7L),
                    new p().a(getString(R.string.bundle)).a(R.drawable.bagts).a(8L),
                    new p().a(getString(R.string.notification)).a(R.drawable.medegdel_avah).a(9L),
                    new p().a(getString(R.string.editorChoice)).a(R.drawable.editor_choice).a(15L),
                    new com.mikepenz.materialdrawer.c.y().a("Холбоо барих"),
                    new p().a("99990000").a(10L).a(R.drawable.zuun_phone_call),
                    new p().a("info@shop.example").a(11L).a(R.drawable.zuun_mail)
            );
            drawer = result.i();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "UBSHOP" store and its "user" key are shared with BaseFragment.
        this.userStore = ApiHolder.getInstance(this, "UBSHOP");
    }

    @Override
    public void onBackPressed() {
        // With a drawer, drawer.d() is checked first. Any drawer.e() value other than 1, the Home
        // item identifier, returns to HomeActivity_ and finishes this screen. Normal back runs
        // only without a drawer or when e() is 1.
        if (drawer != null && drawer.d()) {
            drawer.c();
        } else if (drawer != null && drawer.e() != 1L) {
            Intent intent = new Intent(this, HomeActivity_.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start from a subclass or listener passes through here. The transition must be set
        // right after the start call.
        super.startActivity(intent);
        this.overridePendingTransition(R.anim.anim_window_in, R.anim.zoom_exit);
    }

    @Override
    public void finish() {
        // Likewise, the close animation must be set right after super.finish().
        super.finish();
        overridePendingTransition(R.anim.anim_window_close_in,
                R.anim.push_right_out);
    }

    /**
     * put is followed by commit, under the same "user" key that getUserData reads.
     */
    public final void saveUser(UserData user) {
        userStore.put("user", user);
        userStore.commit();
    }

    public final UserData getUserData() {
        return userStore.get("user", UserData.class);
    }

    public final void showErrorToast(String message) {
        j toast = new j(this);
        toast.b(k.b);
        toast.c();
        toast.a(l.g);
        toast.b();
        toast.a(n.c, com.github.johnpersano.supertoasts.o.a);
        toast.a(message);
        toast.a();
    }

    public final void showSuccessToast(String message) {
        j toast = new j(this);
        toast.b(k.b);
        toast.c();
        toast.a(l.d);
        toast.b();
        toast.a(n.c, com.github.johnpersano.supertoasts.o.a);
        toast.a(message);
        toast.a();
    }

    /**
     * Opens cls only when a user is logged in; otherwise it shows an error toast and opens login.
     * The current screen finishes either way.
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
        // The Flurry session starts before super.onStart and ends before super.onStop, so each
        // visible period is one session.
        FlurryAgent.onStartSession(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so the application always records the foreground activity.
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
        lib.runtime.core.shared.cleanup.ResourceCleaner.release();
    }
}
