/*
 * Subclass of AddReportActivity that binds its views, wires clicks and reads intent extras.
 * onCreate installs annotationHelper as the current notifier, registers this activity as its
 * listener and reads extras, all before the parent onCreate runs. The parent's setContentView call
 * then fires notifyViewChanged, which lands in onViewChanged and fills the view fields. The
 * previous notifier is put back once the parent onCreate returns.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.MaterialSpinner;

public final class AddReportActivity_
    extends AddReportActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate and notifies it each time content is set.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * Copies the "id" extra into reportedId; a missing bundle or key leaves the current value, 0
     * by default.
     */
    private void loadIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                reportedId = extras_.getInt("id");
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the view lookups in onViewChanged see the
        // newly set view tree.
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereading extras here keeps reportedId in step with a replacement intent.
        loadIntentExtras();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // Extras are read before super.onCreate, so reportedId is set before the layout is
        // inflated and the views are bound.
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        descriptionEdit = ((EditText) hasViews.findViewById(R.id.descEd));
        sendButton = ((Button) hasViews.findViewById(R.id.sendButton));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        typeSpinner = ((MaterialSpinner) hasViews.findViewById(R.id.typeSpinner));
        if (sendButton != null) {
            // Send clicks go to ReportClickListener, which is given this activity.
            sendButton.setOnClickListener(new ReportClickListener(this));
        }
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        setTitle("Санал хүсэлт илгээх");
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
        // The spinner's item order comes from the reportArray resource and must match the
        // position-to-type switch in submitReport.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.reportArray));

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // This back-key branch runs only below SDK level 5; on later levels the key goes straight
        // to the default handling.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
