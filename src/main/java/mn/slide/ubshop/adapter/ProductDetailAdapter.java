/*
 * Builds a short list of rows for one product: a text row and two SpecialProductView rows, bound
 * with true and false. The mode passed in picks the layout. Mode 1 or -1 puts the text row first
 * and yields three rows, while any other value yields only the two SpecialProductView rows. Each
 * getView call builds its row anew rather than reusing a recycled one.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Product;

public final class ProductDetailAdapter extends BaseAdapter {
    private Product product = null;
    private Context context;
    private int mode;

    public ProductDetailAdapter(Context context, Product product, int mode) {
        this.context = context;
        this.product = product;
        this.mode = mode;
    }

    @Override
    public final int getCount() {
        // For example, mode -1 gives a count of 3 (text, special true, special false), and mode 0
        // gives a count of 2 (special true, special false).
        if (mode == 1 || mode == -1) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public final Object getItem(int position) {
        // Rows are not backed by item objects, so getItem returns null and every id is 0.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        if (mode == 1 || mode == -1) {
            if (position == 0) {
                rowView = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);
                TextView sText = (TextView) rowView;
                // The drawable is placed below the text, so it sits between this row and the
                // product rows under it.
                sText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.line_crey);

                // Mode 1 and mode -1 each get their own message text.
                if (mode == 1) {
                    sText.setText("Та UB Info app-ийн хэрэглэгч тул өөрийн нэг барааг үнэгүй \"Онцлох бараа\" эсвэл \"Анхаарал татах бараа\" болгох эрхтэй байна.");
                } else {
                    sText.setText("Та UB Info app-ийн хэрэглэгч болбол нэг барааг үнэгүй \"Онцлох бараа\" эсвэл \"Анхаарал татах бараа\" болгох эрхтэй болно.");
                }
            } else {
                rowView = convertView;
            }

            // Positions 1 and 2 each get a new SpecialProductView, bound with true for the first
            // and false for the second.
            if (position == 1) {
                rowView = SpecialProductViewInflater.create(context);
                ((SpecialProductView) rowView).bind(product, true);
            }
            if (position == 2) {
                rowView = SpecialProductViewInflater.create(context);
                ((SpecialProductView) rowView).bind(product, false);
            }
        } else {
            // Outside modes 1 and -1, position 0 holds the true-bound SpecialProductView and
            // position 1 holds the false-bound one.
            if (position == 0) {
                rowView = SpecialProductViewInflater.create(context);
                ((SpecialProductView) rowView).bind(product, true);
            } else {
                rowView = convertView;
            }

            if (position == 1) {
                rowView = SpecialProductViewInflater.create(context);
                ((SpecialProductView) rowView).bind(product, false);
            }

            if (position == 2) {
                rowView = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);
                TextView sText = (TextView) rowView;
                sText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.line_crey, 0, 0);
                if (mode == 1) {
                    sText.setText("Та UB Info app-ийн хэрэглэгч тул өөрийн нэг барааг үнэгүй \"Онцлох бараа\" эсвэл \"Анхаарал татах бараа\" болгох эрхтэй байна.");
                } else {
                    sText.setText("Та UB Info app-ийн хэрэглэгч болбол нэг барааг үнэгүй \"Онцлох бараа\" эсвэл \"Анхаарал татах бараа\" болгох эрхтэй болно.");
                }
            }
        }
        return rowView;
    }
}
