/*
 * RecyclerView adapter that shows NewsItem entries in NewsRowView rows. The list is null until
 * setItems or appendItems supplies one, and both count methods return 0 in that state; binding
 * fills the thumbnail, formatted date, title and subtitle of each row.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.model.news.NewsItem;

public class NewsListAdapter extends com.marshalchen.ultimaterecyclerview.UltimateViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller after setItems, and grown in place by appendItems.
     */
    List<NewsItem> newsItems;

    Context context;

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<NewsItem> newsItems){
        this.newsItems = newsItems;
        notifyDataSetChanged();
    }

    /**
     * No bounds or null check: the position must index the current list.
     */
    public NewsItem getItem(int position){
        return newsItems.get(position);
    }

    @Override
    public int getAdapterItemCount() {
        return newsItems != null?newsItems.size():0;
    }

    @Override
    public int getItemCount() {
        // Returns the same count as getAdapterItemCount, with no extra position for a footer or
        // header.
        return newsItems != null?newsItems.size():0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        NewsRowView row = InflatedNewsRowView.newInstance(context);
        return new NewsViewHolder(row);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Ignores the view argument and builds a new row like onCreateViewHolder.
        NewsRowView row = InflatedNewsRowView.newInstance(context);
        return new NewsViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
        NewsItem newsItem = newsItems.get(position);

        // Thumbnails are loaded from the stored value as is, while product images elsewhere are
        // prefixed with serverUrl.
        NewsRowView row = newsViewHolder.row;
        // A null or empty thumb skips loading and clears the image view.
        if(newsItem.getThumb() != null && newsItem.getThumb().length() > 0)
            Glide.with(row.context).load(newsItem.getThumb()).centerCrop().into(row.thumbView);
        else
            Glide.with(row.context).load((String) null).into(row.thumbView);

        row.dateView.setText(AppUtils.formatDate(newsItem.getCreated_at()));
        row.titleView.setText(newsItem.getTitle());
        row.subtitleView.setText(newsItem.getSubtitle());
    }

    /**
     * Adds to the end of the list but does not call notifyDataSetChanged, so the caller must
     * notify the adapter before the new rows appear.
     */
    public void appendItems(List<NewsItem> items) {
        if(newsItems == null)
            newsItems = new ArrayList<>();
        newsItems.addAll(items);
    }

    // UltimateViewAdapter's sticky-header hooks: these lists have no section headers.
    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
