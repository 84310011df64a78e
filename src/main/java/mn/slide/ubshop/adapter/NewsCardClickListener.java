/*
 * Opens the news detail screen for one item when its card is tapped, passing the item as the
 * "newsItem" extra and applying a custom window transition.
 */
package mn.slide.ubshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.news.NewsItem;
import mn.slide.ubshop.news.NewsDetailActivity_;

final class NewsCardClickListener implements View.OnClickListener {

    final GridNewsCard card;

    final NewsItem newsItem;

    NewsCardClickListener(GridNewsCard card, NewsItem newsItem) {
        this.card = card;
        this.newsItem = newsItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(card.context, NewsDetailActivity_.class);
        intent.putExtra("newsItem", newsItem);
        // The card's context must be an Activity, since it is cast for overridePendingTransition,
        // which has to follow startActivity directly.
        card.context.startActivity(intent);
        ((Activity)card.context).overridePendingTransition(R.anim.anim_window_in, R.anim.zoom_exit);
    }
}
