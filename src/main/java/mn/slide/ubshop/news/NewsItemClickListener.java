/*
 * Opens the detail screen for a tapped list row: the adapter's NewsItem at that position goes into
 * the Intent under newsItem, the key NewsDetailActivity_ reads.
 */
package mn.slide.ubshop.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.news.NewsItem;
import mn.slide.ubshop.view.ItemClickSupport;

final class NewsItemClickListener implements ItemClickSupport.OnItemClickListener {
    final NewsActivity activity;
    NewsItemClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        NewsItem news = this.activity.adapter.getItem(position);

        // The subclass NewsDetailActivity_ is started because it reads the extra and binds the
        // views.
        Intent intent = new Intent(this.activity, NewsDetailActivity_.class);
        intent.putExtra("newsItem", news);
        this.activity.startActivity(intent);
    }
}
