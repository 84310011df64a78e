/*
 * Lays tags out as rounded green chips with white text that flow left to right and wrap to a new
 * line when the next chip would pass the right padding. addTag records the tag, builds its chip
 * view and wires its tap. onMeasure and onLayout apply the same line-breaking rule, so the height
 * measured matches where chips are placed. A tap reports the tag and its position in the order it
 * was added.
 */
package mn.slide.ubshop.view.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tags as rounded chips that fill a line from the left and wrap onto the next line. A tap on
 * a chip tells the OnTagClickListener the tag and its position in the order the tags were added.
 */
public class TagView extends ViewGroup {

    /**
     * Tags in the order addTag received them; each chip's listener reads its tag back from here by
     * the index captured when it was added.
     */
    private final List<Tag> tags = new ArrayList<>();
    /**
     * Gap in pixels used both between chips on a line and between lines; dp(6) gives 12 px on a
     * display of density 2.
     */
    private final int spacing;
    private OnTagClickListener onTagClickListener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(6);
    }

    /**
     * Converts density-independent pixels to whole pixels, rounding to the nearest; for example 10
     * dp at density 1.5 gives 15 px.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public void addTag(Tag tag) {
        // Taken before the add, so the first tag gets 0, the second 1, and so on.
        final int position = tags.size();
        tags.add(tag);

        TextView chip = new TextView(getContext());
        chip.setText(tag.text);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chip.setTextColor(Color.WHITE);
        chip.setSingleLine(true);
        chip.setPadding(dp(10), dp(5), dp(10), dp(5));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF8BC34A);
        background.setCornerRadius(dp(14));
        chip.setBackground(background);
        // The listener is read when the chip is tapped, not when it is added, so
        // setOnTagClickListener may be called before or after addTag; with no listener a tap does
        // nothing.
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tags.get(position), position);
                }
            }
        });
        addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the line width is unbounded, so chips never wrap and all sit on one
        // line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // AT_MOST caps a chip at the inner line width, so an over-long tag is cut to fit; max(0)
        // keeps the size from going negative when padding exceeds the given width.
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            // Wraps only when the line already holds a chip, so a chip wider than the whole line
            // still gets its own line instead of leaving an empty one. Example: maxWidth 300,
            // spacing 12, chips 150 and 140 give 150 + 12 + 140 = 302, so the second chip starts a
            // new line.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last line, which the loop never closes; with no visible chips the height stays
        // 0 and only padding remains.
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x still at the left padding means the line is empty; otherwise x already includes
            // the trailing spacing, matching the lineWidth + spacing + childWidth test in
            // onMeasure.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
