package mn.slide.ubshop.model;

/**
 * Login and /user/logged payload. data is null for a guest. It is stored under "user" through
 * ApiHolder.
 */
public class UserData {
    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
