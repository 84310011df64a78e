/*
 * Detail screen for one change request. After ChangesToMeDetailActivity_ fills fromMe, model and
 * the views, setupViews shows hideView and requests the product's from-me or to-me change data,
 * chosen by fromMe.
 */
package mn.slide.ubshop.user.change;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.ChangesToMe;
import mn.slide.ubshop.parent.BaseActivity;

public class ChangesToMeDetailActivity extends BaseActivity {

    boolean fromMe;

    ChangesToMe model;

    Toolbar toolbar;

    View hideView;

    LinearLayout changeView;

    final void setupViews() {
        CharSequence title = "Cолих хүсэлт";
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        setTitle(title);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // Both branches read model.getProduct_id(), so the "model" extra is required; without it
        // model is null and the call throws. Taps from the to-me list leave fromMe at its default
        // false.
        if (fromMe) {
            hideView.setVisibility(View.VISIBLE);
            connection.changesFromMeThisProduct(model.getProduct_id(), new DetailChangesCallback(this));
        } else {
            hideView.setVisibility(View.VISIBLE);
            connection.changesToMeThisProduct(model.getProduct_id(), new ChangerListCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_changes_to_me_detail);
    }
}
