/*
 * Wraps one product id as an entry of BundleProductParam's bundleProducts list.
 */
package mn.slide.ubshop.model;

public class BundleParam {
    private int product_id;

    public BundleParam(int id) {
        this.product_id = id;
    }
}
