/*
 * Lists categories for SearchSelectCatActivity as single TextViews whose styling depends only on
 * position. Row 0 gets a left chevron and a 10 dp indent, row 1 is indented 30 dp in the category
 * colour, and rows from 2 on are indented 50 dp in black.
 */
package mn.slide.ubshop.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Category;

public final class SelectCatAdapter extends ArrayAdapter<Category> {

    final SearchSelectCatActivity activity;

    public SelectCatAdapter(SearchSelectCatActivity activity, Context context, List<Category> categoryList) {
        super(context, R.layout.row_category, categoryList);
        this.activity = activity;
        this.context = context;
    }

    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is kept; otherwise row_category is inflated, and its root must be
        // a TextView for the cast that follows.
        Category category = getItem(position);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.row_category, parent, false);
        }
        TextView name = (TextView) convertView;
        name.setText(category.getAlias());

        // Each branch sets every styled property, so reused rows never show leftover chevrons,
        // colours or indents. Indents are converted to pixels with the activity as context.
        if (position == 0) {
            name.setPadding(AppUtils.dpToPx(activity, 10), 0, 0, 0);
            name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chevron_left_black_24dp, 0, 0, 0);
            name.setTextColor(context.getResources().getColor(R.color.black));
        } else if (position == 1) {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            name.setPadding(AppUtils.dpToPx(activity, 30), 0, 0, 0);
            name.setTextColor(context.getResources().getColor(R.color.categoryColor));
        } else {
            name.setCompoundDrawablesWithIntrinsicBounds(0 , 0, 0, 0);
            name.setPadding(AppUtils.dpToPx(activity, 50), 0, 0, 0);
            name.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }
}
