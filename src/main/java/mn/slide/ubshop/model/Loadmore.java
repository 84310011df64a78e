/*
 * Paging options whose limit defaults to 20 and isLoadmore to true.
 */
package mn.slide.ubshop.model;

public class Loadmore {
    public Integer last_id;
    public Integer bundle_id;
    public Integer gift_id;
    public Integer limit=20;

    public String provider;
    public int offset;

    public boolean isLoadmore=true;
}
