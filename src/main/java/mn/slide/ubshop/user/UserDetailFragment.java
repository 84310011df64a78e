/*
 * Shows one user's profile from the User passed in the fragment arguments under "user". It binds
 * the layout's views and fills in the name, e-mail, rating and avatar. It also attaches click
 * listeners for the action menu toggle, calling, rating and mailing. View binding uses the
 * AndroidAnnotations notifier, in this order: onCreate registers the fragment with its own
 * OnViewChangedNotifier, onCreateView keeps the inflated root, and onViewCreated fires the
 * notifier so that onViewChanged runs once views exist. findViewById searches only that root and
 * returns null before creation and after onDestroyView.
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

import com.bumptech.glide.Glide;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.User;
import mn.slide.ubshop.service.ServiceConstants;

public final class UserDetailFragment extends UserInfoFragment implements HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, and
     * findViewById depends on it.
     */
    private View contentView;
    /**
     * Per-fragment notifier, installed only while onCreate registers this fragment as its
     * listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // These fields come from UserInfoFragment; an id missing from the layout leaves its field
        // null.
        nameView = (TextView) hasViews.findViewById(R.id.userNameTv);
        avatarView = (ImageView) hasViews.findViewById(R.id.profile_image);
        phoneView = (TextView) hasViews.findViewById(R.id.insertProductTv);
        ratingBar = (RatingBar) hasViews.findViewById(R.id.ratingBar);
        actionMenu = (FloatingActionsMenu) hasViews.findViewById(R.id.actionButton);
        infoLayout = (LinearLayout) hasViews.findViewById(R.id.mainView);
        View actionMenuButton = hasViews.findViewById(R.id.actionMenuButton);
        // Each listener is attached only when its view exists, so a layout without one of these
        // buttons still binds.
        if (actionMenuButton != null) {
            actionMenuButton.setOnClickListener(new FabToggleClickListener(this));
        }
        View callButton = hasViews.findViewById(R.id.callButton);
        if (callButton != null) {
            callButton.setOnClickListener(new CallClickListener(this));
        }
        View storeView = hasViews.findViewById(R.id.storeView);
        if (storeView != null) {
            storeView.setOnClickListener(new RateClickListener(this));
        }
        View mailButton = hasViews.findViewById(R.id.mailButton);
        if (mailButton != null) {
            mailButton.setOnClickListener(new MailClickListener(this));
        }
        // Any exception, such as missing arguments, a null user or a null view, is swallowed and
        // leaves the remaining views unfilled.
        try {
            user = (User) getArguments().getParcelable("user");
            if (user.getName() != null && user.getName().length() > 0) {
                nameView.setText(user.getName());
            }
            if (user.getEmail() != null && user.getEmail().length() > 0) {
                // Without a name, the part of the e-mail before '@' is shown instead
                if (user.getName() != null && user.getName().length() > 0) {
                    nameView.setText(user.getName());
                } else {
                    nameView.setText(user.getEmail().split("@")[0]);
                }
                // The e-mail is written into phoneView, which is bound from insertProductTv.
                phoneView.setText(user.getEmail());
            }
            ratingBar.setRating(user.getRate());
            // The image URL is serverUrl with the user's image value appended directly.
            Glide.with(this).load(ServiceConstants.serverUrl + user.getImage()).centerCrop().into(avatarView);
        } catch (Exception e) {}
    }

    @Override
    public final View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The fragment's notifier stands in for the global one while super.onCreate runs, then the
        // previous one is restored so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Keeps the inflated root so findViewById can search it when onViewChanged runs.
        contentView = super.onCreateView(inflater, group, bundle);
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the root first makes later findViewById calls return null instead of searching
        // a destroyed view.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged only after super.onViewCreated, when contentView is already set, so
        // the lookups find the views.
        onViewChangedNotifier.notifyViewChanged(this);
    }
}
