package mn.slide.ubshop.model;

/**
 * Entry of the static work-branch and status lists (/user/branchlist, /user/statuslist).
 */
public class UserBranch {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
