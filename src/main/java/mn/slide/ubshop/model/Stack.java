/*
 * Holds one home-page section as read from JSON: a type string plus one payload field for each
 * kind of section. Callers read getType and then the matching getter, and payload fields absent
 * from the reply stay null. isExpand is the only value that can change after parsing.
 */
package mn.slide.ubshop.model;

import com.google.gson.annotations.Expose;

import java.util.List;

import mn.slide.ubshop.model.news.NewsItem;

/**
 * One home-page section. type ("banner", "top_event", "top", "event", "category", "store",
 * "recent", "news") tells which payload field is filled.
 */
public class Stack {
    private String type;
    private List<Banner> banner;
    private Category category;
    private Event event;
    /**
     * event and top_event share the Event type, and only type tells which of the two a section
     * uses.
     */
    private Event top_event;
    private List<NewsItem> news;
    private List<ProductRecent> recent;
    private List<Store> stores;
    private List<Product> top;

    /**
     * UI-only: whether the section is shown expanded.
     */
    @Expose(serialize = false, deserialize = false)
    private transient boolean isExpand;

    public String getType() {
        return type;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public Category getCategory() {
        return category;
    }

    public Event getEvent() {
        return event;
    }

    public Event getTop_event() {
        return top_event;
    }

    public List<NewsItem> getNews() {
        return news;
    }

    public List<ProductRecent> getRecent() {
        return recent;
    }

    public List<Store> getStores() {
        return stores;
    }

    public List<Product> getTop() {
        return top;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * This is the only setter. Gson skips transient fields, so the flag starts false on every
     * freshly parsed section.
     */
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
}
