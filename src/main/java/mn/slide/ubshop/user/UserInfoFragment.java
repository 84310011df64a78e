/*
 * Fragment that inflates fragment_user_info; its package-visible view fields and user are read by
 * helpers in this package, such as RatingChangeListener and UserPhoneDialogListener, which take
 * the user's id, phone numbers and the rating bar from it.
 */
package mn.slide.ubshop.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.parent.BaseFragment;

public class UserInfoFragment extends BaseFragment {
    LinearLayout infoLayout;
    TextView nameView;
    TextView phoneView;
    ImageView avatarView;
    RatingBar ratingBar;
    FloatingActionsMenu actionMenu;

    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }
}
