/*
 * RecyclerView adapter for the home screen, with one row per Stack from the last HomeData passed
 * to setHomeData. getItemViewType maps each stack's type to one of three view types, createView
 * builds the matching view, and onBindViewHolder fills it. Section views are recycled across
 * section types, so each bind reassigns everything type-specific. That covers the list adapter,
 * items, title, title colour, label text, expand state and label click listener.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter2.SingleViewAdapter;
import mn.slide.ubshop.adapter2.SingleViewHolder;
import mn.slide.ubshop.model.Banner;
import mn.slide.ubshop.model.HomeData;
import mn.slide.ubshop.model.Stack;
import mn.slide.ubshop.service.ServiceConstants;

public class StackAdapter extends SingleViewAdapter {

    Context context;
    GenericListAdapter bannerAdapter;
    RecentProductAdapter productAdapter;
    ProductAdapter cityAdapter;


    /**
     * Stays null until setHomeData runs, and getItemCount reports 0 until then.
     */
    private List<Stack> stacks;

    /**
     * Keeps the HomeData's list reference rather than a copy, and redraws every row.
     */
    public final void setHomeData(HomeData homeData){
        this.stacks = homeData.getStack();
        notifyDataSetChanged();
    }

    @Override
    protected final View createView(int viewType) {
        // These numbers must match the ones returned by getItemViewType.
        if (viewType == 0) {
            return AnnotatedImageItemView.create(context);
        }
        else if (viewType == 1) {
            return AnnotatedBannerPagerLayout.create(context);
        }
        else
            return HomeSectionView.create(context);
    }

    @Override
    public int getItemCount() {
        return stacks != null ? stacks.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching ignores case, so "Banner" also gives 1. Every type other than top_event and
        // banner gives 2, including top, event, category, store, recent, news and any unknown
        // type. A null type throws NullPointerException.
        Stack stack = stacks.get(position);

        if(stack.getType().equalsIgnoreCase("top_event"))
            return 0;
        else if(stack.getType().equalsIgnoreCase("banner"))
            return 1;
        else
            return 2;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleViewHolder singleViewHolder = (SingleViewHolder) holder;
        // The type is recomputed from the stack instead of read from the holder; both agree
        // because they come from the same method.
        int viewType = getItemViewType(position);
        Stack stack = stacks.get(position);

        if (viewType == 0) {
            ImageItemView item = (ImageItemView)singleViewHolder.getContent();
            item.setOnClickListener(new TopEventClickListener(this, stack));
            // The event's mobile image path is appended to the server URL.
            Glide.with(context).load(ServiceConstants.serverUrl + stack.getTop_event().getMobile_image()).centerCrop().into(item);
        }
        else if(viewType == 1)
        {
            BannerPagerLayout item = (BannerPagerLayout)singleViewHolder.getContent();

            List<Banner> banners = stack.getBanner();
            if(banners!=null && banners.size()>0)
            {
                // A new pager adapter is made on every bind, and the indicator is attached only
                // after the pager has it.
                BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(item,banners);
                item.bannerPager.setAdapter(bannerAdapter);
                item.pageIndicator.setViewPager(item.bannerPager);
                // Auto-scroll starts only when there are two or more banners; a single banner
                // stays still.
                if(banners.size()>1) {
                    item.bannerPager.startAutoScroll(3000);
                }

                item.setVisibility(View.VISIBLE);
            }
            else
            {
                // A null or empty banner list hides the whole row.
                item.setVisibility(View.GONE);
            }
        }
        else
        {
            CategoryStackView item = (CategoryStackView)singleViewHolder.getContent();
            item.stack = stack;
            // The colour is chosen by the row's absolute position, so the palette needs at least
            // as many entries as there are stacks. Each entry must be a string that
            // Color.parseColor accepts.
            item.titleView.setTextColor(Color.parseColor(AppDataHolder.PALETTE[position]));
            // Event and category titles read from the stack's event or category, which must be
            // non-null for those types. Any type not listed gets the "other" string.
            item.titleView.setText(
                    stack.getType().equalsIgnoreCase("top") ? item.context.getString(R.string.special) :
                    stack.getType().equalsIgnoreCase("event") ? stack.getEvent().getName() :
                    stack.getType().equalsIgnoreCase("category") ? stack.getCategory().getAlias() :
                    stack.getType().equalsIgnoreCase("store") ? item.context.getString(R.string.shop) :
                    stack.getType().equalsIgnoreCase("recent") ? item.context.getString(R.string.lastSeenProduct) :
                    stack.getType().equalsIgnoreCase("news") ? item.context.getString(R.string.editorChoice) :
                    item.context.getString(R.string.other)
            );

            // Visibility is reset because a recycled view may have been hidden before.
            item.setVisibility(View.VISIBLE);


            if(stack.getType().equalsIgnoreCase("top"))
            {
                // top
                item.productList.setAdapter(item.productAdapter);
                item.productAdapter.setProducts(stack.getTop());
                item.expandedLabel.setText(item.getResources().getString(R.string.allnotice));
                // Expanded shows the "all" label, the expand-more arrow and the list. Collapsed
                // hides the label and list and shows the chevron. Every section branch below
                // repeats this same switch.
                if(stack.isExpand())
                {
                    item.expandedLabel.setVisibility(View.VISIBLE);
                    item.arrowIcon.setImageResource(R.drawable.ic_expand_more_black_36dp);
                    item.productList.setVisibility(View.VISIBLE);
                }
                else
                {
                    item.expandedLabel.setVisibility(View.GONE);
                    item.arrowIcon.setImageResource(R.drawable.ic_chevron_right_black_36dp);
                    item.productList.setVisibility(View.GONE);
                }

                item.expandedLabel.setOnClickListener(new SearchClickListener(item));
            }
            else if(stack.getType().equalsIgnoreCase("event"))
            {
                // event
                item.productList.setAdapter(item.productAdapter);
                item.productAdapter.setProducts(stack.getEvent().getProducts());
                item.expandedLabel.setText(item.getResources().getString(R.string.allnotice));
                if(stack.isExpand())
                {
                    item.expandedLabel.setVisibility(View.VISIBLE);
                    item.arrowIcon.setImageResource(R.drawable.ic_expand_more_black_36dp);
                    item.productList.setVisibility(View.VISIBLE);
                }
                else
                {
                    item.expandedLabel.setVisibility(View.GONE);
                    item.arrowIcon.setImageResource(R.drawable.ic_chevron_right_black_36dp);
                    item.productList.setVisibility(View.GONE);
                }

                item.expandedLabel.setOnClickListener(new EventFilterClickListener(item,stack));
            }
            else if(stack.getType().equalsIgnoreCase("category"))
            {
                // category
                item.expandedLabel.setText(item.getResources().getString(R.string.allnotice));
                item.productList.setAdapter(item.productAdapter);
                item.productAdapter.setProducts(stack.getCategory().getProducts());
                item.expandedLabel.setOnClickListener(new CategoryFilterClickListener(item,stack));

                // For categories, the expand state is recomputed from the category's folded flag
                // on every bind, overwriting the stored value. The other types use the stored
                // value as it stands.
                stack.setIsExpand(!stack.getCategory().isFolded());

                if(stack.isExpand())
                {
                    item.expandedLabel.setVisibility(View.VISIBLE);
                    item.arrowIcon.setImageResource(R.drawable.ic_expand_more_black_36dp);
                    item.productList.setVisibility(View.VISIBLE);
                }
                else
                {
                    item.expandedLabel.setVisibility(View.GONE);
                    item.arrowIcon.setImageResource(R.drawable.ic_chevron_right_black_36dp);
                    item.productList.setVisibility(View.GONE);
                }

            }
            else if(stack.getType().equalsIgnoreCase("store"))
            {
                // store
                item.productList.setAdapter(item.rowAdapter);
                // Stores go through the row adapter instead of the product adapter, and the label
                // text is a fixed literal.
                item.rowAdapter.setItems(stack.getStores());
                item.expandedLabel.setText("Бүх дэлгүүр үзэх");
                if(stack.isExpand())
                {
                    item.expandedLabel.setVisibility(View.VISIBLE);
                    item.arrowIcon.setImageResource(R.drawable.ic_expand_more_black_36dp);
                    item.productList.setVisibility(View.VISIBLE);
                }
                else
                {
                    item.expandedLabel.setVisibility(View.GONE);
                    item.arrowIcon.setImageResource(R.drawable.ic_chevron_right_black_36dp);
                    item.productList.setVisibility(View.GONE);
                }

                item.expandedLabel.setOnClickListener(new ShopAllClickListener(item));
            }
            else if(stack.getType().equalsIgnoreCase("recent"))
            {
                // recent
                item.productList.setAdapter(item.itemAdapter);
                // Recent products use the separate itemAdapter rather than productAdapter.
                item.itemAdapter.setProducts(stack.getRecent());
                item.expandedLabel.setText(item.getResources().getString(R.string.allnotice));
                if(stack.isExpand())
                {
                    item.expandedLabel.setVisibility(View.VISIBLE);
                    item.arrowIcon.setImageResource(R.drawable.ic_expand_more_black_36dp);
                    item.productList.setVisibility(View.VISIBLE);
                }
                else
                {
                    item.expandedLabel.setVisibility(View.GONE);
                    item.arrowIcon.setImageResource(R.drawable.ic_chevron_right_black_36dp);
                    item.productList.setVisibility(View.GONE);
                }

                item.expandedLabel.setOnClickListener(new RecentClickListener(item));
            }
            else if(stack.getType().equalsIgnoreCase("news"))
            {
                // news
                item.productList.setAdapter(item.itemHelper);
                NewsAdapter newsAdapter = item.itemHelper;
                // The list is assigned straight to the field, which alone triggers no redraw;
                // hence the explicit notify.
                newsAdapter.newsItems = stack.getNews();
                newsAdapter.notifyDataSetChanged();
                item.expandedLabel.setText("Бүх мэдээ үзэх");
                if(stack.isExpand())
                {
                    item.expandedLabel.setVisibility(View.VISIBLE);
                    item.arrowIcon.setImageResource(R.drawable.ic_expand_more_black_36dp);
                    item.productList.setVisibility(View.VISIBLE);
                }
                else
                {
                    item.expandedLabel.setVisibility(View.GONE);
                    item.arrowIcon.setImageResource(R.drawable.ic_chevron_right_black_36dp);
                    item.productList.setVisibility(View.GONE);
                }

                item.expandedLabel.setOnClickListener(new NewsClickListener(item));
            }
        }

    }

}
