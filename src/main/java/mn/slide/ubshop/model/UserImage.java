package mn.slide.ubshop.model;

/**
 * Reply of /user/change_image: the new relative image path. The app reloads the user afterwards.
 */
public class UserImage {
    private String image;

    public String getImage() {
        return image;
    }
}
