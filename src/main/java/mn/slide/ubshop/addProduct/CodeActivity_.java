/*
 * Binds CodeActivity to its layout. Each setContentView override notifies helper. onViewChanged
 * then looks up the form views and attaches the login, create and editor-action listeners where
 * the views exist, then calls setupLoginForm. onCreate makes helper the current notifier while the
 * parent's onCreate runs and restores the previous one afterwards.
 */
package mn.slide.ubshop.addProduct;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.login.widget.LoginButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class CodeActivity_ extends CodeActivity
    implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Binding happens inside super.onCreate, since CodeActivity.onCreate calls setContentView
        // after initialising the Facebook SDK and before creating the session.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final View findViewById(int id) {
        // HasViews wants a plain View lookup; the framework's is generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        createButton = ((Button) hasViews.findViewById(R.id.createButton));
        emailField = ((EditText) hasViews.findViewById(R.id.emailEditText));
        facebookButton = ((LoginButton) hasViews.findViewById(R.id.loginFaceButton));
        passwordField = ((EditText) hasViews.findViewById((R.id.passwordEditText)));
        loginButton = ((Button) hasViews.findViewById(R.id.loginButton));
        codeField = ((EditText) hasViews.findViewById(R.id.codeEditText));
        if (loginButton != null) {
            loginButton.setOnClickListener(new ConfirmClickListener(this));
        }
        if (createButton != null) {
            createButton.setOnClickListener(new CodeConfirmClickListener(this));
        }
        if (passwordField != null) {
            passwordField.setOnEditorActionListener(new CodeEditorActionListener(this));
        }
        setupLoginForm();
    }
}
