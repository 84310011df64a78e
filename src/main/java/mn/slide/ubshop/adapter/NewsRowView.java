/*
 * Horizontal row for one news item with full width, wrap height, 5dp margins and a selector
 * background; the four view fields are filled by InflatedNewsRowView.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mn.slide.ubshop.R;

public class NewsRowView extends LinearLayout {

    ImageView thumbView;

    TextView titleView;

    TextView subtitleView;

    TextView dateView;

    Context context;

    public NewsRowView(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // applyDimension multiplies by the screen density and the cast truncates: at density 1.5,
        // 5dp gives 7.5 and so 7 pixels.
        int weight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        params.setMargins(weight, weight, weight, weight);
        this.setLayoutParams(params);
        setBackgroundResource(R.drawable.selector_row_view);
    }
}
