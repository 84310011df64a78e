/*
 * Base fragment that shares the activity's user store and request client. It opens the "UBSHOP"
 * ApiHolder in onActivityCreated, reads and writes the user under the key "user", animates each
 * activity it starts, and shows green toasts. The user methods only work after onActivityCreated
 * has run.
 */
package mn.slide.ubshop.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.SuperToast.Animations;
import com.github.johnpersano.supertoasts.SuperToast.Background;
import com.github.johnpersano.supertoasts.SuperToast.Icon;
import com.github.johnpersano.supertoasts.SuperToast.IconPosition;

import mn.slide.ubshop.ApiHolder;
import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;
import mn.slide.ubshop.model.UserData;

public abstract class BaseFragment extends Fragment {

    /**
     * Static, so all fragments share one client, obtained when the class is first loaded.
     */
    public static final UbShopConnection connection = ServiceClient.getInstance().getClient(UbShopConnection.class);
    /**
     * Null until onActivityCreated, so saveUser and getUser need the host activity created first.
     */
    protected ApiHolder userStore = null;

    public final void saveUser(UserData user) {
        userStore.put("user", user);
        userStore.commit();
    }

    public final UserData getUser() {
        return userStore.get("user", UserData.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userStore = ApiHolder.getInstance(getActivity(), "UBSHOP");
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The fragment may be detached by the time the start returns, so the transition is skipped
        // rather than called on a null activity.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.zoom_exit);
        }
    }

    public final void showToast(String message) {
        SuperToast toast = new SuperToast(getActivity());
        // Pop-up animation and green background, unlike the fly-in toasts of BaseActivity.
        toast.setAnimations(Animations.POPUP);
        toast.setDuration(SuperToast.Duration.MEDIUM);
        toast.setBackground(Background.GREEN);
        toast.setTextSize(SuperToast.TextSize.SMALL);
        toast.setIcon(Icon.Light.INFO, IconPosition.LEFT);
        toast.setText(message);
        toast.show();
    }
}
