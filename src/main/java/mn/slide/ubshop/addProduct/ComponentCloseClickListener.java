/*
 * Closes the component screen when its view is clicked, by finishing the activity.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;

final class ComponentCloseClickListener implements View.OnClickListener {
    final ComponentActivity_ activity;

    ComponentCloseClickListener(ComponentActivity_ activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
