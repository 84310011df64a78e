/*
 * Builds an ImageItemView that sizes and scales itself in code rather than inflating a layout. The
 * constructor registers this view on a private OnViewChangedNotifier. create() calls
 * onFinishInflate, which fires that notifier once behind the inflated flag. onViewChanged then
 * applies full-width list layout params and FIT_XY scaling.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.AppUtils;

public final class AnnotatedImageItemView extends ImageItemView
        implements OnViewChangedListener
{

    private AnnotatedImageItemView(Context context)
    {
        super(context);
        inflated = false;
        viewNotifier = new OnViewChangedNotifier();
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ImageItemView create(Context context)
    {
        AnnotatedImageItemView annotatedimageitemview = new AnnotatedImageItemView(context);
        annotatedimageitemview.onFinishInflate();
        return annotatedimageitemview;
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        // Full width with a fixed 50dp height, which replaces the MATCH_PARENT height.
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        layoutparams.height = AppUtils.dpToPx(context, 50);
        setLayoutParams(layoutparams);
        // FIT_XY stretches the image to fill width and height independently, so its aspect ratio
        // is not kept.
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public final void onFinishInflate()
    {
        if(!inflated) {
            inflated = true;
            // No layout is inflated here, so this call only serves to run onViewChanged; that
            // method does not use the view lookup it receives.
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private boolean inflated;
    private final OnViewChangedNotifier viewNotifier;
}
