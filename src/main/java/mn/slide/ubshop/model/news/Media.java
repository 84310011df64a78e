/*
 * Describes one media attachment of a news item, either a video or an image, and passes it through
 * a Parcel. NewsDetailCallback sorts a news item's medias into videos and images by these fields
 * and loads the big image with Glide.
 */
package mn.slide.ubshop.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable{
    private int item_id;
    private String title;
    private String description;
    /**
     * big is the location given to Glide for the slide image; an empty or null value leaves the
     * media out of the image slides.
     */
    private String big;
    private String medium;
    private String thumb;
    /**
     * A non-empty video_link makes NewsDetailCallback treat the media as a video even when big is
     * also set.
     */
    private String video_link;

    /**
     * Field order here must stay identical to writeToParcel: one int followed by six strings,
     * title through video_link.
     */
    Media(Parcel in) {
        item_id = in.readInt();
        title = in.readString();
        description = in.readString();
        big = in.readString();
        medium = in.readString();
        thumb = in.readString();
        video_link = in.readString();
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(item_id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(big);
        dest.writeString(medium);
        dest.writeString(thumb);
        dest.writeString(video_link);
    }

    public Media() {
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }
}
