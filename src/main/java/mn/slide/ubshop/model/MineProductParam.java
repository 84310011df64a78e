/*
 * Four nullable Integer fields with no defaults, all null until set.
 */
package mn.slide.ubshop.model;

public class MineProductParam {

    public Integer last_id;
    public Integer bundle_id;
    public Integer gift_id;
    public Integer limit;
}
