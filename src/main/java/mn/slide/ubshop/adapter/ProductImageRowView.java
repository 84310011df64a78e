/*
 * Builds a product image tile by inflating view_image into a ProductImageView and binding its
 * image, progress bar and main badge. The constructor registers this view on a private
 * OnViewChangedNotifier. create() then calls onFinishInflate, which inflates the layout once and
 * fires the notifier. onViewChanged then looks up the views and gives the delete button a
 * DeleteClickListener that calls this view's deleteImage.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class ProductImageRowView extends ProductImageView
    implements OnViewChangedListener
{

    public static ProductImageView create(Context context)
    {
        ProductImageRowView productimagerowview = new ProductImageRowView(context);
        productimagerowview.onFinishInflate();
        return productimagerowview;
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        imageView = (ImageView)hasViews.findViewById(R.id.shopLogo);
        progressBar = (ProgressBar)hasViews.findViewById(R.id.progressBar);
        mainBadge = (TextView)hasViews.findViewById(R.id.productType);
        View view = hasViews.findViewById(R.id.deleteBtn);
        // The delete button is optional: when the layout has no deleteBtn, no click handler is
        // attached.
        if(view != null)
            view.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public final void onFinishInflate()
    {
        if(!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_image, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private ProductImageRowView(Context context)
    {
        super(context);
        inflated = false;
        viewNotifier = new OnViewChangedNotifier();
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private boolean inflated;
    private final OnViewChangedNotifier viewNotifier;
}
