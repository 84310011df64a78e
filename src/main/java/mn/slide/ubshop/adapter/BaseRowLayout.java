/*
 * Base row for user and branch lists: a horizontal LinearLayout with 5dp margins, 3dp padding and
 * the row selector background. Its view fields are filled by subclasses after they inflate their
 * own layout.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;

public class BaseRowLayout extends LinearLayout
{

    public BaseRowLayout(Context context)
    {
        super(context);
        this.context = context;
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        int margin = AppUtils.dpToPx(context, 5);
        int padding = AppUtils.dpToPx(context, 3);
        layoutparams.setMargins(margin, margin, margin, margin);
        setLayoutParams(layoutparams);
        setPadding(padding, padding, padding, padding);
        // Orientation 0 is HORIZONTAL, so the profile image and text views sit side by side.
        setOrientation(0);
        setBackgroundResource(R.drawable.selector_row_view);
    }

    TextView addressView;
    Context context;
    ImageView profileImage;
    TextView userNameView;
    TextView insertProductView;
    TextView phoneNumberView;

}
