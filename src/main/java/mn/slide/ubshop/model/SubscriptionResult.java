package mn.slide.ubshop.model;

/**
 * One stored subscription: the email, and the category (relation) and/or search string.
 */
public class SubscriptionResult {
    private int id;
    private String email;
    private String string;
    private Category relation;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getString() {
        return string;
    }

    public Category getRelation() {
        return relation;
    }
}
