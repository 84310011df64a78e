/*
 * Draws the page dots from state shared by two listeners. The page listener stores the current
 * page and the swipe fraction, and the adapter listener resyncs after the pager gets a new
 * adapter; both call invalidate so onDraw repaints. Until setViewPager is called, pageCount is
 * zero, so the view measures to its padding plus one pixel and draws nothing.
 */
package mn.slide.ubshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, with the current page's dot filled. After
 * setViewPager it follows the pager: the filled dot slides along while the user swipes and the
 * number of dots follows the pager's adapter.
 */
public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are in pixels scaled by screen density; at density 2, radius is 6 and gap is 12 + 8 =
     * 20 pixels between dot centres.
     */
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While swiping, position is the left page and positionOffset runs from 0 toward 1, so
            // the filled dot slides between two dots.
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            currentPage = pager.getCurrentItem();
            pageOffset = 0;
            // A new adapter can have a different page count, so the width must be measured again,
            // not only redrawn.
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 2 * radius + 4 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x88FFFFFF);
        currentPaint.setStyle(Paint.Style.FILL);
        currentPaint.setColor(Color.WHITE);
    }

    /**
     * The pager must not be null. Passing the pager already attached only resyncs the page; the
     * listeners are not added a second time.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) {
            currentPage = pager.getCurrentItem();
            requestLayout();
            invalidate();
            return;
        }
        // The old pager must drop these listeners, or it would keep moving this indicator too.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.addOnAdapterChangeListener(adapterListener);
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // For 3 pages at density 2, the width is 2 * 20 + 12 = 52 pixels plus padding; the extra 1
        // makes up for the int cast dropping the fraction.
        int width = (int) (getPaddingLeft() + getPaddingRight() + (count > 0 ? (count - 1) * gap + 2 * radius : 0) + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float rowWidth = (count - 1) * gap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the row in the space inside the padding, so extra width is split evenly on both
        // sides.
        float firstX = getPaddingLeft() + (contentWidth - rowWidth) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * gap, y, radius, pagePaint);
        }
        // Clamps to the last dot when the adapter shrank below the stored page.
        int page = Math.min(currentPage, count - 1);
        canvas.drawCircle(firstX + (page + pageOffset) * gap, y, radius, currentPaint);
    }
}
