package mn.slide.ubshop.model;

/**
 * Fixed choice of the search filters: type is the value sent ("new"/"used" for condition,
 * "t"/"f" for is_store) and name the text shown in the dialogs.
 */
public class StaticData {
    private String type;
    private String name;

    public StaticData() {
    }

    public StaticData(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
