package mn.slide.ubshop.model;

/**
 * Category id and its match count, parsed from a search facet key such as "c_12".
 */
public class CatID {
    private int id;
    private Integer count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
