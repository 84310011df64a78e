/*
 * Renders category rows so that row 0 stands apart from the rest. Row 0 gets 10dp left padding, a
 * left chevron and categoryColor text. Every other row gets 40dp padding, no drawable and the
 * colours the row layout had when first inflated.
 */
package mn.slide.ubshop.addProduct;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Category;

public final class CategoryArrayAdapter extends ArrayAdapter<Category> {
    private Context context;
    /**
     * Captured from the first inflated row, so later rows can go back to the layout's own colours
     * after row 0 has recoloured a recycled view.
     */
    private ColorStateList defaultTextColors;

    public CategoryArrayAdapter(Context context, List<Category> list) {
        super(context, R.layout.row_category, list);
        this.context = context;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Category category = getItem(i);
        // The recycled view is cast directly, so row_category must inflate to a TextView.
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_category, viewGroup, false);
            // Read only once, before any setTextColor call has run, so it holds the layout colours
            // rather than categoryColor.
            if (defaultTextColors == null) {
                defaultTextColors = textView.getTextColors();
            }
        }
        textView.setText(category.getAlias());
        if (i == 0) {
            textView.setPadding(AppUtils.dpToPx(context, 10), 0, 0, 0);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chevron_left_black_24dp, 0, 0, 0);
            textView.setTextColor(context.getResources().getColor(R.color.categoryColor));
        } else {
            // Recycled views may still carry row 0's chevron, padding and text colour, so all are reset here.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextColor(defaultTextColors);
            textView.setPadding(AppUtils.dpToPx(context, 40), 0, 0, 0);
        }
        return textView;
    }
}
