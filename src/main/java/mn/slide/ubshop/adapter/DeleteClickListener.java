/*
 * Click handler for a product image row's delete button that passes the click on to the row's
 * deleteImage method.
 */
package mn.slide.ubshop.adapter;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final ProductImageRowView owner;

    DeleteClickListener(ProductImageRowView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        this.owner.deleteImage();
    }
}
