/*
 * Two-string value, left and prefix, with Lombok getters and setters and Parcel support. The
 * Parcel constructor reads the strings in the order writeToParcel writes them, left then prefix,
 * so swapping the order on one side swaps the values.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

public class LeftImage implements Parcelable {
    @Getter
    @Setter
    private String left;
    @Getter
    @Setter
    private String prefix;

    /**
     * Leaves both fields null until they are set.
     */
    public LeftImage() {

    }

    protected LeftImage(Parcel in) {
        left = in.readString();
        prefix = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(left);
        dest.writeString(prefix);
    }

    public static final Creator<LeftImage> CREATOR = new Creator<LeftImage>() {
        @Override
        public LeftImage createFromParcel(Parcel in) {
            return new LeftImage(in);
        }

        @Override
        public LeftImage[] newArray(int size) {
            return new LeftImage[size];
        }
    };
}
