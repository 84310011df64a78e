/*
 * Public-field holder for a bundle's id, price and products; id is an Integer and may be null.
 */
package mn.slide.ubshop.model;

import java.util.List;

public class BundleProductParam {
    public Integer id;
    public int price;
    public List<BundleParam> bundleProducts;
}
