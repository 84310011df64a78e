package mn.slide.ubshop.model;

import java.util.List;

/**
 * One page of ProductRecent: count is the total number of matches, list the items of this page.
 */
public class RecentResult {
    private int count;
    private List<ProductRecent> list;

    public int getCount() {
        return count;
    }

    public List<ProductRecent> getList() {
        return list;
    }
}
