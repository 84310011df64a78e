// Stand-in for the target-tooltip library's TooltipManager (not served): shows a text in a popup
// anchored above a view, closed on an outside touch or after the given time.
package it.sephiroth.android.library.tooltip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class TooltipManager {
    /** Where the tooltip stands. */
    public enum Gravity {
        TOP
    }

    /** What closes the tooltip besides its time. */
    public enum ClosePolicy {
        TouchOutside
    }

    private final Activity context;

    private TooltipManager(Activity context) {
        this.context = context;
    }

    public static TooltipManager getInstance(Activity activity) {
        return new TooltipManager(activity);
    }

    /**
     * This stub ignores the id; the library keeps each tooltip under its id so that it can later
     * be found or removed by that id.
     */
    public Builder create(int id) {
        return new Builder();
    }

    public final class Builder {
        private View anchor;
        private Gravity gravity = Gravity.TOP;
        private long closeAfter;
        private boolean arrow;
        private CharSequence text = "";
        private int maxWidth;

        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            this.gravity = gravity;
            return this;
        }

        /**
         * This stub ignores the policy and keeps only the delay; show() always makes the popup
         * close on an outside touch, while the library follows the chosen policy.
         */
        public Builder closePolicy(ClosePolicy policy, long millis) {
            closeAfter = millis;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int pixels) {
            maxWidth = pixels;
            return this;
        }

        public PopupWindow show() {
            TextView view = new TextView(context);
            view.setText(arrow ? text + "\n\u25BC" : text);
            view.setTextColor(Color.WHITE);
            view.setPadding(24, 16, 24, 16);
            if (maxWidth > 0) {
                view.setMaxWidth(maxWidth);
            }
            view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth > 0 ? maxWidth : 0,
                    maxWidth > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.rgb(55, 71, 79)));
            popup.setOutsideTouchable(true);
            if (anchor != null && anchor.getWindowToken() != null) {
                int yOffset = gravity == Gravity.TOP ? -(anchor.getHeight() + view.getMeasuredHeight()) : 0;
                popup.showAsDropDown(anchor, 0, yOffset);
            }
            if (closeAfter > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(popup::dismiss, closeAfter);
            }
            return popup;
        }
    }
}
