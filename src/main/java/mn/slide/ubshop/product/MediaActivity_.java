/*
 * Binds MediaActivity's views and fills its pager from the intent. As in the other screens,
 * onCreate swaps in annotationHelper and reads the isNews extra, and the parent's setContentView
 * then triggers onViewChanged. There, isNews picks between two setups that share the "data" list
 * and the "data1" start index: Media items with a description line and a MediaPageChangeListener,
 * or plain images with a MediaTitlePageListener. In both, the toolbar title shows a one-based page
 * number over the list size.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.news.Media;

public final class MediaActivity_
    extends MediaActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * When the extra is absent, isNews stays false, which selects the image branch.
     */
    private void loadIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isNews")) {
                isNews = extras_.getBoolean("isNews");
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        loadIntentExtras();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // isNews must be read before super.onCreate because the branch in onViewChanged depends on
        // it.
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        description = ((TextView) hasViews.findViewById(R.id.description));
        pager = ((ViewPager) hasViews.findViewById(R.id.container));
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new MediaCloseClick(this));
        if (isNews) {
            {
                ArrayList<Media> result = this.getIntent().getParcelableArrayListExtra("data");
                // A missing "data1" extra starts at index 0, the first page.
                int startPage = this.getIntent().getIntExtra("data1", 0);
                // The title is one-based: start index 2 in a list of 5 shows "3/5".
                setTitle(((startPage + 1)+ "/")+ result.size());
                MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(this, result);
                Media media = mediaPagerAdapter.getMedia(startPage);
                {
                    // The description is set only when it is non-empty, so otherwise the text view
                    // keeps its layout value.
                    if ((media.getDescription()!= null)&&(media.getDescription().length()> 0)) {
                        description.setText(media.getDescription());
                    }
                }
                pager.setAdapter(mediaPagerAdapter);
                // The start page is set after the adapter, since the pager can move only to pages
                // its adapter supplies.
                pager.setCurrentItem(startPage);
                pager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
                // A limit of 1 keeps one page on each side of the current page alive.
                pager.setOffscreenPageLimit(1);
                // The listener receives the adapter and the list, so it has what it needs for the
                // title and description of each new page.
                pager.setOnPageChangeListener(new MediaPageChangeListener(this, mediaPagerAdapter, result));
            }
        } else {
            {
                // This branch reads the same "data" extra as an untyped list and gives it to
                // MediaImagePagerAdapter.
                ArrayList images = this.getIntent().getParcelableArrayListExtra("data");
                int imageStartPage = this.getIntent().getIntExtra("data1", 0);
                // Same one-based numbering as the news branch, for example start index 0 in 4
                // images shows "1/4".
                setTitle(((imageStartPage + 1)+ "/")+ images.size());
                MediaImagePagerAdapter productImagePagerAdapter = new MediaImagePagerAdapter(this, images);
                pager.setAdapter(productImagePagerAdapter);
                pager.setCurrentItem(imageStartPage);
                pager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
                pager.setOffscreenPageLimit(1);
                // The listener receives only the image list, which is enough to update the page
                // count in the title.
                pager.setOnPageChangeListener(new MediaTitlePageListener(this, images));
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // This back-key branch runs only below SDK level 5; otherwise the default handling
        // applies.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
