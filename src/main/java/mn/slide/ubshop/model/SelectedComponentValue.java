package mn.slide.ubshop.model;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * UI holder of a chosen component filter value (not JSON): the row that shows it, its clear icon,
 * the value and its index in the component's values.
 */
public class SelectedComponentValue {
    public TextView row_value;
    public ImageView clearFilter;
    public ComponentValue componentValue;
    public int selectedIndex;

    public SelectedComponentValue() {
    }
}
