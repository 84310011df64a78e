package mn.slide.ubshop.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.johnpersano.supertoasts.j;
import com.github.johnpersano.supertoasts.k;
import com.github.johnpersano.supertoasts.l;
import com.github.johnpersano.supertoasts.n;
import com.github.johnpersano.supertoasts.o;

import mn.slide.ubshop.ApiHolder;
import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;
import mn.slide.ubshop.model.UserData;

/**
 * Fragment counterpart of BaseActivity, using the same "UBSHOP" store and "user" key.
 */
public abstract class BaseFragment extends Fragment {

    public static final UbShopConnection connection = ServiceClient.getInstance().getClient(UbShopConnection.class);
    /**
     * Null until onActivityCreated, so calling saveUser or getUser earlier throws
     * NullPointerException.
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
        // getActivity() is null when the fragment is detached. The transition is applied only
        // while it is attached.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.zoom_exit);
        }
    }

    public final void showToast(String message) {
        j toast = new j(getActivity());
        toast.b(k.d);
        toast.c();
        toast.a(l.d);
        toast.b();
        toast.a(n.c, o.a);
        toast.a(message);
        toast.a();
    }
}
