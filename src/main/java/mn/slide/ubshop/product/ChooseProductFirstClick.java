/*
 * Click listener that calls toggleViewType on the ChooseProductActivity_ it was built with,
 * whatever view was clicked.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class ChooseProductFirstClick implements View.OnClickListener {
    final ChooseProductActivity_ activity;
    ChooseProductFirstClick(ChooseProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.toggleViewType();
    }
}
