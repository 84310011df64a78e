package mn.slide.ubshop.model;

import java.util.List;

import mn.slide.ubshop.model.news.NewsItem;

/**
 * One page of NewsItem: count is the total number of matches, list the items of this page.
 */
public class NewsResult {
    private int count;
    private List<NewsItem> list;

    public int getCount() {
        return count;
    }

    public List<NewsItem> getList() {
        return list;
    }
}
