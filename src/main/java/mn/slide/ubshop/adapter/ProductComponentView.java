/*
 * A row that shows one product component as a name followed by its display value; both text fields
 * are assigned by ProductComponentViewInflater before bind may be called.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.model.ProductComponent;

public class ProductComponentView extends LinearLayout {

    TextView componentName;

    TextView componentValue;

    public ProductComponentView(Context context) {
        super(context);

        // Weight sum of 2 with 8 dp of padding above and below.
        setWeightSum(2);
        setPadding(0, AppUtils.dpToPx(context, 8), 0, AppUtils.dpToPx(context, 8));
    }

    public void bind(ProductComponent productComponent) {
        // A colon is added after the name, so "Size" is shown as "Size:".
        componentName.setText(productComponent.getComponent().getName()+":");
        componentValue.setText(AppUtils.getComponentDisplayText(productComponent));
    }

}
