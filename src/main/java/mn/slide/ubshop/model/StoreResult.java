package mn.slide.ubshop.model;

import java.util.List;

/**
 * One page of Store: count is the total number of matches, list the items of this page.
 */
public class StoreResult {
    private int count;
    private List<Store> list;

    public int getCount() {
        return count;
    }

    public List<Store> getList() {
        return list;
    }
}
