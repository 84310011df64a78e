package mn.slide.ubshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The app's spinner for the city and report-type choices. Screens give it an ArrayAdapter and read
 * the choice back through getSelectedItem/getSelectedItemPosition, so it adds no rows of its own:
 * position i is the adapter's item i.
 */
public class MaterialSpinner extends Spinner {

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
