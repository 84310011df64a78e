/*
 * Listener for the home add button that HomeActivity_ attaches. It holds that activity and starts
 * the new-product form from it.
 */
package mn.slide.ubshop;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.addProduct.ProductAddActivity_;

final class HomeAddProductClickListener
    implements android.view.View.OnClickListener
{

    HomeAddProductClickListener(HomeActivity_ homeactivity_)
    {
        activity = homeactivity_;
    }

    /**
     * A click opens the form for a new product.
     */
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, ProductAddActivity_.class));
    }

    final HomeActivity_ activity;
}
