/*
 * Wires up ProductAddActivity by filling its fields from the intent extras and the inflated
 * layout. onCreate swaps in this activity's OnViewChangedNotifier around super.onCreate. Because
 * of that, a setContentView inside the base onCreate calls onViewChanged, which binds every view
 * field, attaches listeners and finally calls populateForm. The adapter and the extras product,
 * isUpdate and code are set before super.onCreate runs, so they are available throughout it.
 * setIntent injects the extras again for a new intent. Each setContentView overload fires the
 * notifier, so views are rebound whichever overload is used.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ContextImageAdapter;
import mn.slide.ubshop.view.MaterialSpinner;

public final class ProductAddActivity_
    extends ProductAddActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance, so view callbacks reach only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @SuppressWarnings("all")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is kept so it can be put back after this activity's setup
        // finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers with the notifier just installed, so onViewChanged runs when setContentView is
        // called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter exists before super.onCreate, so code run from it or from onViewChanged can
        // use imageAdapter.
        imageAdapter = ContextImageAdapter.newInstance(this);
        injectExtras_();
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so other components built later do not register with this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the platform does not route the back key to onBackPressed, so it
        // is called here for a first, non-repeated press. The key still goes to super afterward.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload calls super first so the views exist when onViewChanged looks them up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A field is overwritten only when its key is present. A missing key keeps the current value,
     * so isUpdate stays at its default when absent. No extras at all leaves all three fields
     * untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("product")) {
                product = extras_.getParcelable("product");
            }
            if (extras_.containsKey("isUpdate")) {
                editing = extras_.getBoolean("isUpdate");
            }
            if (extras_.containsKey("code")) {
                productCode = extras_.getString("code");
            }
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout lacks that id. The listener blocks below
        // check for null before attaching.
        priceInput = ((MaterialEditText) hasViews.findViewById(R.id.priceEd));
        conditionGroup = ((RadioGroup) hasViews.findViewById(R.id.condtionRadioGroup));
        categoryLayout = ((LinearLayout) hasViews.findViewById(R.id.sameProductLinear));
        dealCheckBox = ((CheckBox) hasViews.findViewById(R.id.tohircolno));
        submitButton = ((Button) hasViews.findViewById(R.id.createButton));
        optionDescInput = ((EditText) hasViews.findViewById(R.id.choiceEd));
        providerGroup = ((RadioGroup) hasViews.findViewById(R.id.choiceProvider));
        citySpinner = ((MaterialSpinner) hasViews.findViewById(R.id.spinner));
        usedRadio = ((RadioButton) hasViews.findViewById(R.id.oldCondition));
        cancelButton = ((Button) hasViews.findViewById(R.id.addPictureButton));
        eventContainer = ((LinearLayout) hasViews.findViewById(R.id.eventView));
        userRadio = ((RadioButton) hasViews.findViewById(R.id.choiceHuman));
        secondaryPhoneLayout = ((RelativeLayout) hasViews.findViewById(R.id.phoneNumberRL1));
        categoryInput = ((EditText) hasViews.findViewById(R.id.categorySelect));
        imageList = ((RecyclerView) hasViews.findViewById(R.id.imageRecycler));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        descriptionInput = ((MaterialEditText) hasViews.findViewById(R.id.plusInfoEd));
        changeCheckBox = ((CheckBox) hasViews.findViewById(R.id.isChange));
        optionCheckBox = ((CheckBox) hasViews.findViewById(R.id.isChoice));
        storeRadio = ((RadioButton) hasViews.findViewById(R.id.choiceShop));
        changeDescInput = ((EditText) hasViews.findViewById(R.id.changeEd));
        branchLayout = ((LinearLayout) hasViews.findViewById(R.id.branchLinear));
        secondaryPhoneInput = ((EditText) hasViews.findViewById(R.id.phoneNumberEd1));
        titleInput = ((MaterialEditText) hasViews.findViewById(R.id.titleEd));
        phoneInput = ((MaterialEditText) hasViews.findViewById(R.id.phoneNumberEd));
        freeCheckBox = ((CheckBox) hasViews.findViewById(R.id.noPrice));
        unusedLayout = ((LinearLayout) hasViews.findViewById(R.id.plusNewsLinear));
        branchContainer = ((LinearLayout) hasViews.findViewById(R.id.branchList));
        componentContainer = ((LinearLayout) hasViews.findViewById(R.id.componentList));
        mapLayout = ((LinearLayout) hasViews.findViewById(R.id.mapViewLinear));
        newRadio = ((RadioButton) hasViews.findViewById(R.id.newCondition));
        hiddenInput = ((EditText) hasViews.findViewById(R.id.searchView));
        progressLayout = ((LinearLayout) hasViews.findViewById(R.id.hideView));
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new ImagePickClickListener(this));
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new SubmitClickListener(this));
        }
        if (categoryInput!= null) {
            categoryInput.setOnClickListener(new OpenCategoryClickListener(this));
        }
        {
            // These buttons are found and wired without keeping a field.
            View view = hasViews.findViewById(R.id.addNumberBtn);
            if (view!= null) {
                view.setOnClickListener(new ShowPanelClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.removeNumberBtn);
            if (view!= null) {
                view.setOnClickListener(new HidePanelClickListener(this));
            }
        }
        if (descriptionInput!= null) {
            descriptionInput.setOnFocusChangeListener(new DelegateFocusListener(this));
        }
        if (titleInput!= null) {
            titleInput.setOnFocusChangeListener(new DelegateFocusChangeListener(this));
        }
        if (storeRadio!= null) {
            storeRadio.setOnCheckedChangeListener(new DelegateCheckedChangeListener(this));
        }
        if (freeCheckBox!= null) {
            freeCheckBox.setOnCheckedChangeListener(new ClearPriceAndUncheckListener(this));
        }
        if (userRadio!= null) {
            userRadio.setOnCheckedChangeListener(new DelegateCheckedListener(this));
        }
        if (dealCheckBox!= null) {
            dealCheckBox.setOnCheckedChangeListener(new ClearPriceOnCheckListener(this));
        }
        if (changeCheckBox!= null) {
            changeCheckBox.setOnCheckedChangeListener(new GroupVisibilityToggleListener(this));
        }
        if (optionCheckBox!= null) {
            optionCheckBox.setOnCheckedChangeListener(new FieldVisibilityToggleListener(this));
        }
        if (hiddenInput!= null) {
            hiddenInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        }
        {
            // The price field is looked up again as a plain TextView so the text watcher gets a
            // direct reference to the view it watches.
            View view = hasViews.findViewById(R.id.priceEd);
            if (view!= null) {
                TextView textView = ((TextView) view);
                textView.addTextChangedListener(new ClearOptionsTextWatcher(this, textView));
            }
        }
        // Runs last, after all fields are bound and listeners attached, so filling in existing
        // values can rely on every view field being set.
        populateForm();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so the fields follow the newly set intent.
        injectExtras_();
    }

}
