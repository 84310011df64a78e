/*
 * Holds one row of the swap-offer lists and moves it between screens as a Parcel. The Parcel
 * constructor reads three ints and then two strings, in exactly the order writeToParcel writes
 * them, so the two must change together. There are no setters, so the fields come only from a
 * parcel or stay at their defaults.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the swap-offer lists: a product and how many offers it has.
 */
public class ChangesToMe implements Parcelable {
    private int id;
    private int product_id;
    private int count;
    private String title;
    private String dump_image;

    public ChangesToMe() {
    }

    /**
     * The read order must match the write order; swapping two reads would shift values, for
     * example giving count the value of product_id.
     */
    ChangesToMe(Parcel in) {
        id = in.readInt();
        product_id = in.readInt();
        count = in.readInt();
        title = in.readString();
        dump_image = in.readString();
    }

    public int getId() {
        return id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getDump_image() {
        return dump_image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(product_id);
        dest.writeInt(count);
        dest.writeString(title);
        dest.writeString(dump_image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Intent extras use this object to rebuild single ChangesToMe instances and arrays
     * of them.
     */
    public static final Creator<ChangesToMe> CREATOR = new Creator<ChangesToMe>() {
        @Override
        public ChangesToMe createFromParcel(Parcel in) {
            return new ChangesToMe(in);
        }

        @Override
        public ChangesToMe[] newArray(int size) {
            return new ChangesToMe[size];
        }
    };
}
