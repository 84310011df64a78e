/*
 * Builds a branch row by inflating row_branch into a BaseRowLayout and binding the address,
 * profile image, phone, product-insert and user-name views. The constructor registers this row on
 * a private OnViewChangedNotifier. create() then calls onFinishInflate, which inflates the layout
 * once behind the inflated flag. It then fires the notifier so onViewChanged can look the views up
 * by id. A view missing from the layout leaves its field null.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mn.slide.ubshop.R;

public final class BranchRowView extends BaseRowLayout
    implements OnViewChangedListener
{

    public static BaseRowLayout create(Context context)
    {
        BranchRowView branchrowview = new BranchRowView(context);
        branchrowview.onFinishInflate();
        return branchrowview;
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        addressView = (TextView)hasViews.findViewById(R.id.address);
        profileImage = (ImageView)hasViews.findViewById(R.id.profile_image);
        phoneNumberView = (TextView)hasViews.findViewById(R.id.phoneNumber);
        insertProductView = (TextView)hasViews.findViewById(R.id.insertProductTv);
        userNameView = (TextView)hasViews.findViewById(R.id.userNameTv);
    }

    @Override
    public final void onFinishInflate()
    {
        if(!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.row_branch, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private BranchRowView(Context context)
    {
        super(context);
        inflated = false;
        viewNotifier = new OnViewChangedNotifier();
        // replaceNotifier returns the displaced notifier, which is put back right after
        // registering, so only viewNotifier carries this listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private boolean inflated;
    private final OnViewChangedNotifier viewNotifier;
}
