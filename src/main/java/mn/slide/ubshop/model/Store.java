/*
 * Holds a shop and, recursively, its branches, each of which is another Store. writeToParcel and
 * the Parcel constructor walk the same seventeen values: two ints, ten strings, two doubles, a
 * float, a City and a typed list. A new field therefore has to go in at the same position in both.
 * Every data field is reachable only through getters; only isMine is public and mutable.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Shop, or one of its branches (a branch is a Store row inside its parent's branches). The parcel
 * order is the field order below; isMine is not parcelled.
 */
public class Store implements Parcelable {
    private int id;
    private int user_id;
    private String name;
    private String uname;
    private String address;
    private String description;
    private String email;
    private String tel;
    private String tel2;
    private String website;
    private String logo;
    private String cover;
    private double lat;
    private double lng;
    private float rate;
    private City city;
    /**
     * Each element is a full Store, so a branch can hold its own branches and parcelling recurses
     * to any depth.
     */
    private List<Store> branches;

    /**
     * UI-only flag set by the branch lists (checked branch / own shop).
     */
    @Expose(serialize = false, deserialize = false)
    public transient boolean isMine;

    /**
     * Leaves every field at its default: 0 for the numbers, null for the strings, city and
     * branches, and false for isMine.
     */
    public Store() {
    }

    Store(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        name = in.readString();
        uname = in.readString();
        address = in.readString();
        description = in.readString();
        email = in.readString();
        tel = in.readString();
        tel2 = in.readString();
        website = in.readString();
        logo = in.readString();
        cover = in.readString();
        // lat and lng are read as doubles and rate as a float, matching the widths written.
        // Reading with a different width would misalign every value after it.
        lat = in.readDouble();
        lng = in.readDouble();
        rate = in.readFloat();
        // writeParcelable records the City's class name, so City's class loader is needed here to
        // find its CREATOR.
        city = in.readParcelable(City.class.getClassLoader());
        // Nested branches are read with this class's own CREATOR; null stays null.
        branches = in.createTypedArrayList(CREATOR);
    }

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getUname() {
        return uname;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getTel() {
        return tel;
    }

    public String getTel2() {
        return tel2;
    }

    public String getWebsite() {
        return website;
    }

    public String getLogo() {
        return logo;
    }

    public String getCover() {
        return cover;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public float getRate() {
        return rate;
    }

    public City getCity() {
        return city;
    }

    public List<Store> getBranches() {
        return branches;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(name);
        dest.writeString(uname);
        dest.writeString(address);
        dest.writeString(description);
        dest.writeString(email);
        dest.writeString(tel);
        dest.writeString(tel2);
        dest.writeString(website);
        dest.writeString(logo);
        dest.writeString(cover);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeFloat(rate);
        dest.writeParcelable(city, flags);
        // writeTypedList writes each branch through its own writeToParcel without a class name,
        // which is why the reader must pass CREATOR explicitly.
        dest.writeTypedList(branches);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used both for top-level Store parcels and, through createTypedArrayList, for every nested
     * branch.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
