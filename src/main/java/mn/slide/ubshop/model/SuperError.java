package mn.slide.ubshop.model;

/**
 * Server error key (such as "user_not_logged" or "email_UNIQUE") posted on the event bus, where
 * UbShopApplication.onEvent(SuperError) shows it.
 */
public class SuperError {
    private String error;

    public SuperError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
