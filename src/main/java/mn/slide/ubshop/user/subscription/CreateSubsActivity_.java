/*
 * Binds CreateSubsActivity's views and prefills them through the AndroidAnnotations view-changed
 * mechanism. Each setContentView overload forwards to the parent and then notifies
 * lifecycleHelper_, which calls onViewChanged; since the parent's onCreate calls setContentView,
 * binding happens inside super.onCreate, after this activity was registered with that notifier.
 * onViewChanged looks up each view, attaches the submit and navigation listeners, and fills the
 * category, search text and email from the shared search parameters and user data.
 */
package mn.slide.ubshop.user.subscription;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SearchParameters;

public final class CreateSubsActivity_ extends CreateSubsActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper_ = new OnViewChangedNotifier();

    // Registers this activity for view binding while the base onCreate sets the content view.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so the swap makes
        // lifecycleHelper_ the one holding this listener; restoring the previous notifier
        // afterwards leaves the static current one as it was.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
    }

    // Back key handling for platform versions below API level 5.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; the repeat-count check reacts only to the first
        // press, and the event still goes on to the default handler.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.lifecycleHelper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.categorySelect = (EditText) hasViews.findViewById(R.id.categorySelect);
        this.searchStringEd = (EditText) hasViews.findViewById(R.id.searchStringEd);
        this.hideView = (LinearLayout) hasViews.findViewById(R.id.hideView);
        this.emailEditText = (EditText) hasViews.findViewById(R.id.emailEditText);
        this.loginButton = (Button) hasViews.findViewById(R.id.loginButton);
        this.toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        // Only the button lookup is guarded; the toolbar and text fields below are used without
        // null checks, so the layout has to contain them.
        if (this.loginButton != null) {
            this.loginButton.setOnClickListener(new SubmitClickListener(this));
        }

        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        setTitle("Мэдэгдэл");

        // A field with no matching search parameter is hidden rather than left empty; a
        // zero-length search string counts as absent, while the category only needs to be
        // non-null.
        if (SearchParameters.getInstance().getCategory() != null) {
            categorySelect.setText(SearchParameters.getInstance().getCategory().getAlias());
        } else {
            categorySelect.setVisibility(View.GONE);
        }

        if (SearchParameters.getInstance().getStr() != null && SearchParameters.getInstance().getStr().length() > 0) {
            searchStringEd.setText(SearchParameters.getInstance().getStr());
        } else {
            searchStringEd.setVisibility(View.GONE);
        }
        if (getUserData().getData() != null) {
            emailEditText.setText(getUserData().getData().getEmail());
        }
    }

}
