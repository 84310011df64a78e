/*
 * Holds the toolbar, description text, ViewPager and isNews flag for a full-screen media pager;
 * the subclass fills them from the intent once onCreate sets the layout.
 */
package mn.slide.ubshop.product;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.parent.BaseActivity;

public class MediaActivity extends BaseActivity {

    boolean isNews;

    Toolbar toolbar;
    TextView description;
    public ViewPager pager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_media);
    }

}
