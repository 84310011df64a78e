/*
 * Describes a user and the shop attached to them, and moves between screens as a Parcel. Besides
 * the strings and ints, updated is packed into one byte, 1 for true and 0 for false. store travels
 * as a nested Store parcel that in turn carries its City and branches. Only store has a setter;
 * every other field is set by the Parcel constructor or stays at its default.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Site user (seller, changer or the logged-in user). The parcel order is the field order below,
 * and the constructor and writeToParcel must keep it.
 */
public class User implements Parcelable {
    private int id;
    private String name;
    private String email;
    private String image;
    private String address;
    private String tel;
    private String tel2;
    private String branch_name;
    private String status_name;
    /**
     * Held as an int here, while UserParam sends birth_year as the text typed in the form.
     */
    private int birth_year;
    private int status;
    private int branch;
    /**
     * 0 is male and 1 is female.
     */
    private int gender;
    private int voucher_count;
    private float rate;
    /**
     * True once the profile has been completed (update_profile).
     */
    private boolean updated;
    private Store store;

    public User() {
    }

    User(Parcel in) {
        id = in.readInt();
        name = in.readString();
        email = in.readString();
        image = in.readString();
        address = in.readString();
        tel = in.readString();
        tel2 = in.readString();
        branch_name = in.readString();
        status_name = in.readString();
        birth_year = in.readInt();
        status = in.readInt();
        branch = in.readInt();
        gender = in.readInt();
        voucher_count = in.readInt();
        // rate must be read with readFloat, as it is written. Reading it with any other width
        // would garble rate and everything read after it.
        rate = in.readFloat();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        updated = in.readByte() != 0;
        // Store's class loader lets readParcelable find Store.CREATOR; a user written with no
        // store reads back with a null store.
        store = in.readParcelable(Store.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getTel2() {
        return tel2;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public int getBirth_year() {
        return birth_year;
    }

    public int getStatus() {
        return status;
    }

    public int getBranch() {
        return branch;
    }

    public int getGender() {
        return gender;
    }

    public int getVoucher_count() {
        return voucher_count;
    }

    public float getRate() {
        return rate;
    }

    public boolean isUpdated() {
        return updated;
    }

    public Store getStore() {
        return store;
    }

    /**
     * Replaces the attached shop, and the next writeToParcel carries the new one.
     */
    public void setStore(Store store) {
        this.store = store;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(image);
        dest.writeString(address);
        dest.writeString(tel);
        dest.writeString(tel2);
        dest.writeString(branch_name);
        dest.writeString(status_name);
        dest.writeInt(birth_year);
        dest.writeInt(status);
        dest.writeInt(branch);
        dest.writeInt(gender);
        dest.writeInt(voucher_count);
        dest.writeFloat(rate);
        // The flag is stored as one byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (updated ? 1 : 0));
        dest.writeParcelable(store, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a User from a parcel, for example when getParcelableExtra reads one from an Intent.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
