package mn.slide.ubshop.view.parallaxView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView with a parallax header: the first view inside the scrolled content (the news header
 * image) moves up at half the scroll speed, so the rest of the content slides over it.
 */
public class ParallaxScrollView extends ScrollView {

    private static final float PARALLAX_FACTOR = 0.5f;

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 1) {
            ((ViewGroup) content).getChildAt(0).setTranslationY(t * PARALLAX_FACTOR);
        }
    }
}
