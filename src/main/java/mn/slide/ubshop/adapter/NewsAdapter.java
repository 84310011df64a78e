package mn.slide.ubshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.adapter2.SingleViewAdapter;
import mn.slide.ubshop.adapter2.SingleViewHolder;
import mn.slide.ubshop.model.news.NewsItem;

/**
 * News cards for a section. StackAdapter assigns newsItems directly and must then call
 * notifyDataSetChanged.
 */
public class NewsAdapter extends SingleViewAdapter {

    Context context;
    List<NewsItem> newsItems;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected final View createView(int viewType) {
        return InflatedGridNewsCard.newInstance(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return newsItems != null ? newsItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SingleViewHolder singleViewHolder = (SingleViewHolder) holder;
        NewsItem item = newsItems.get(position);
        GridNewsCard card = (GridNewsCard)singleViewHolder.getContent();

        // Loads only when a thumbnail path is present, otherwise clears the image. The path is
        // used as given, with no server prefix.
        if(item.getThumb() != null && item.getThumb().length()>0)
            Glide.with(card.context).load(item.getThumb()).centerCrop().into(card.imageView);
        else
            Glide.with(card.context).load((String) null).into(card.imageView);

        // created_at must be non-null, because formatDate reads its time.
        card.dateView.setText(AppUtils.formatDate(item.getCreated_at()));
        card.titleView.setText(item.getTitle());
        // The subtitle goes into the card's price field.
        card.priceView.setText(item.getSubtitle());


        card.mainLayout.setOnClickListener(new NewsCardClickListener(card, item));
    }
}
