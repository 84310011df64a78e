/*
 * Holds one banner's id, name, mobile image and HTML strings and a relation id, and carries it
 * between Android components as a Parcelable through BannerCreator. writeToParcel and the Parcel
 * constructor handle the same five fields in the same order.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {
    private int id;
    private String name;
    private String mobile_image;
    private String mobile_html;
    private int relation_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile_image() {
        return mobile_image;
    }

    public String getMobile_html() {
        return mobile_html;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public static final Creator<Banner> CREATOR = new BannerCreator();

    /**
     * Reads id, name, mobile_html, relation_id, then mobile_image, which is the order
     * writeToParcel writes them; changing the order on one side only would shift every later
     * value.
     */
    Banner(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobile_html = in.readString();
        relation_id = in.readInt();
        mobile_image = in.readString();
    }

    public Banner() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobile_html);
        dest.writeInt(relation_id);
        dest.writeString(mobile_image);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
