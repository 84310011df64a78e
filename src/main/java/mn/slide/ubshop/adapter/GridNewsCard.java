/*
 * Flat card that fills its parent with a 5dp margin on every side and no elevation; its view
 * fields stay null until InflatedGridNewsCard inflates the layout and binds them.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mn.slide.ubshop.AppUtils;

public class GridNewsCard extends CardView {

    /**
     * Kept so that NewsCardClickListener can start the detail activity from the card.
     */
    Context context;

    TextView priceView;

    TextView dateView;

    LinearLayout mainLayout;

    TextView titleView;

    ImageView imageView;

    public GridNewsCard(Context context) {
        super(context);
        this.context = context;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int weight = AppUtils.dpToPx(context, 5);
        params.setMargins(weight, weight, weight, weight);
        this.setLayoutParams(params);
        this.setCardElevation(0);
    }
}
