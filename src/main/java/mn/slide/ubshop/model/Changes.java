/*
 * Pairs an id with a list of integer change ids; getChanges and setChanges read and write the
 * field named change_id.
 */
package mn.slide.ubshop.model;

import java.util.List;

public class Changes {
    private List<Integer> change_id;
    private int id;

    public List<Integer> getChanges() {
        return change_id;
    }

    public void setChanges(List<Integer> change_id) {
        this.change_id = change_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
