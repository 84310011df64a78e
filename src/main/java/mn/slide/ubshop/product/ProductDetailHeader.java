/*
 * Builds the product detail header view in code. create constructs it, then onFinishInflate
 * inflates view_productdetailheader into it once and fires the annotation notifier, which calls
 * onViewChanged. onViewChanged copies the inflated child views into fields inherited from
 * ProductDetailView and attaches one small listener class to each tappable view, and each listener
 * only forwards to one header method. The two adapters are created in the constructor while this
 * view's notifier is current, so any listener registered during their creation is attached to this
 * view.
 */
package mn.slide.ubshop.product;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mn.slide.ubshop.adapter.AnnotatedGiftAdapter;
import mn.slide.ubshop.adapter.GenericListAdapterFactory;
import mn.slide.ubshop.view.CirclePageIndicator;

/**
 * Wires views and listeners only. Its fields and the methods its listeners call are inherited from
 * ProductDetailView.
 */
public final class ProductDetailHeader extends ProductDetailView implements org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so the layout is inflated and bound only once even if the
     * method runs again.
     */
    private boolean initialized;
    /**
     * Notifier owned by this view. It holds the listeners registered while it was current,
     * including this view.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier;

    /**
     * Private, so callers go through create, which also runs the inflation step that a plain
     * constructor skips.
     */
    private ProductDetailHeader(Context context)
    {
        super(context);
        initialized = false;
        viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
        // replaceNotifier makes this view's notifier the current one and returns the previous one,
        // which is restored at the end.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Registers this view with the current notifier, so the later notifyViewChanged call
        // reaches onViewChanged.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapters are built while this view's notifier is current, so any view-change
        // listener they register is attached here too.
        branchAdapter = GenericListAdapterFactory.create(getContext());
        giftAdapter = AnnotatedGiftAdapter.create(getContext());
        // Restoring the previous notifier stops later creations elsewhere from registering with
        // this view.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The view is not inflated from XML, so onFinishInflate is called by hand here; skipping it
     * would leave every bound field null. The result is typed as the base ProductDetailView.
     */
    public static ProductDetailView create(Context context)
    {
        ProductDetailHeader view = new ProductDetailHeader(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * Called once per inflation with a lookup over this view's hierarchy. findViewById returns
     * null for ids missing from the layout, so a field can end up null.
     */
    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
    {
        sellerRating = (RatingBar) hasViews.findViewById(mn.slide.ubshop.R.id.ratingBar);
        removeWishLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.removeWishLinear);
        componentsContainer = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.productDetailLinear);
        optionDescText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.optionTextView);
        relatedSection = hasViews.findViewById(mn.slide.ubshop.R.id.relatedsView);
        giftList = (RecyclerView) hasViews.findViewById(mn.slide.ubshop.R.id.giftRecyclerView);
        changeRequestText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.changeMenuText);
        mapSection = (RelativeLayout) hasViews.findViewById(mn.slide.ubshop.R.id.propertyAddressBox);
        editButtonLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.addGiftLinear);
        phoneText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.phoneTextView);
        bundleSection = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.bundleView);
        priceText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.priceTextView);
        pageIndicator = (CirclePageIndicator) hasViews.findViewById(mn.slide.ubshop.R.id.circleIndicator);
        // The insertProductTv id is stored as sellerWebsiteText. Field names here do not always
        // match their ids.
        sellerWebsiteText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.insertProductTv);
        statsText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.seenTextView);
        giftsSection = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.giftsView);
        deleteCodeText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.deleteTextView);
        sellerSection = hasViews.findViewById(mn.slide.ubshop.R.id.userView);
        deleteCodeLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.deleteLinear);
        createdAtText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.dateTextView);
        TextView twitterShareBtn = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.twitterShareBtn);
        // topLinear is stored as codeLayout and, further down, also receives the purchase-dialog
        // listener.
        codeLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.topLinear);
        eventIconsLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.featureView);
        optionSection = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.productOptionLinear);
        contactLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.sendReportLinear);
        unsoldButtonLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.unsoldLinear);
        editCodeText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.editTextView);
        changeRequestLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.changeLinear);
        changeSection = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.productChangeLinear);
        branchesSection = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.branchsView);
        titleText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.titleTextView);
        soldButtonLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.soldLinear);
        changeDescText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.changeTextView);
        TextView facebookShareBtn = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.facebookShareBtn);
        componentsSection = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.productDetaiAddlLinear);
        descriptionText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.descTextView);
        categoryText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.categoryTextView);
        addWishLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.addWishLinear);
        deleteButtonLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.removeGiftLinear);
        sellerNameText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.userNameTv);
        topToText = (TextView) hasViews.findViewById(mn.slide.ubshop.R.id.onclohDateTextView);
        editCodeLayout = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.editLinear);
        branchList = (RecyclerView) hasViews.findViewById(mn.slide.ubshop.R.id.branchRecyclerView);
        descriptionSection = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.productDescLinear);
        bundleContainer = (LinearLayout) hasViews.findViewById(mn.slide.ubshop.R.id.bundleInnerView);
        imagePager = (ViewPager) hasViews.findViewById(mn.slide.ubshop.R.id.imageViewPager);
        sellerImage = (ImageView) hasViews.findViewById(mn.slide.ubshop.R.id.profile_image);
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.topLinear);
            if (view != null)
            {
                view.setOnClickListener(new TopLinearClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.editLinear);
            if (view != null)
            {
                view.setOnClickListener(new EditClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.deleteLinear);
            if (view != null)
            {
                // deleteLinear, bound above as deleteCodeLayout, triggers confirmDelete.
                view.setOnClickListener(new DeleteClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.userView);
            if (view != null)
            {
                view.setOnClickListener(new UserClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.changeLinear);
            if (view != null)
            {
                view.setOnClickListener(new ChangeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.soldLinear);
            if (view != null)
            {
                view.setOnClickListener(new SoldClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.addWishLinear);
            if (view != null)
            {
                view.setOnClickListener(new AddWishClickListener(this));
            }
        }
        {
            // directionBtn, streetBtn, mapBtn and commentView are not kept in fields; they are
            // looked up only to receive listeners.
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.directionBtn);
            if (view != null)
            {
                view.setOnClickListener(new DirectionClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.unsoldLinear);
            if (view != null)
            {
                view.setOnClickListener(new UnsoldClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.commentView);
            if (view != null)
            {
                view.setOnClickListener(new CommentClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.sendReportLinear);
            if (view != null)
            {
                // sendReportLinear, stored above as contactLayout, leads to openReport.
                view.setOnClickListener(new SendReportClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.twitterShareBtn);
            if (view != null)
            {
                view.setOnClickListener(new TwitterShareClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.facebookShareBtn);
            if (view != null)
            {
                view.setOnClickListener(new FacebookShareClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.addGiftLinear);
            if (view != null)
            {
                // addGiftLinear, stored above as editButtonLayout, leads to the gift chooser, not
                // to editing.
                view.setOnClickListener(new AddGiftClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.removeWishLinear);
            if (view != null)
            {
                view.setOnClickListener(new RemoveWishClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.streetBtn);
            if (view != null)
            {
                view.setOnClickListener(new StreetClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.removeGiftLinear);
            if (view != null)
            {
                // removeGiftLinear, stored above as deleteButtonLayout, leads to openRemoveGift.
                view.setOnClickListener(new HeaderRemoveGiftClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.mapBtn);
            if (view != null)
            {
                view.setOnClickListener(new MapClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(mn.slide.ubshop.R.id.phoneTextView);
            if (view != null)
            {
                // phoneTextView is both the phone text field and the tap target for the contact
                // dialog.
                view.setOnClickListener(new PhoneClickListener(this));
            }
        }
    }

    /**
     * Runs from create and whenever the framework calls it. The flag limits the inflate-and-bind
     * step to the first call.
     */
    @Override
    public final void onFinishInflate()
    {
        if (!initialized)
        {
            initialized = true;
            // Inflates the layout with this view as parent and attaches the children to it, so
            // findViewById on this view finds them.
            inflate(getContext(), mn.slide.ubshop.R.layout.view_productdetailheader, this);
            // Passes findViewById as the lookup, which runs onViewChanged for every listener
            // registered on this notifier.
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        // The superclass hook still runs on every call, after the views are bound.
        super.onFinishInflate();
    }
}
