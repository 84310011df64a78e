/*
 * Builds a selectable store row by inflating row_checked_branch into a StoreRowView and binding
 * the name, logo and selection checkbox. The constructor registers this row on its own
 * OnViewChangedNotifier. create() calls onFinishInflate, which inflates once behind the inflated
 * flag. It then fires the notifier so onViewChanged can find the views by id.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class SelectableUserRowView extends StoreRowView
    implements OnViewChangedListener
{

    public static StoreRowView create(Context context)
    {
        SelectableUserRowView selectableuserrowview = new SelectableUserRowView(context);
        selectableuserrowview.onFinishInflate();
        return selectableuserrowview;
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        nameView = (TextView)hasViews.findViewById(R.id.userNameTv);
        logoView = (ImageView)hasViews.findViewById(R.id.profile_image);
        checkBox = (CheckBox)hasViews.findViewById(R.id.isSelected);
    }

    @Override
    public final void onFinishInflate()
    {
        if(!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.row_checked_branch, this);
            // Firing only inside the guard means onViewChanged runs once, even if onFinishInflate
            // is called again.
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private SelectableUserRowView(Context context)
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
