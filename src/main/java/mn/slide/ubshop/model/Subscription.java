package mn.slide.ubshop.model;

/**
 * Request body of /subscription/create: notify email about new products of a category
 * (relation_id) or matching a search string.
 */
public class Subscription {
    private int relation_id;
    private String string;
    private String email;

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
