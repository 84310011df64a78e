/*
 * Read-only pair of a count and a list of BundleData entries.
 */
package mn.slide.ubshop.model;

import java.util.List;

public class BundleResult {
    private int count;
    private List<BundleData> list;

    public int getCount() {
        return count;
    }

    public List<BundleData> getList() {
        return list;
    }

}
