/*
 * Holds a bundle record with an id, price, user id, creation time and a list of ProductBundle
 * items, and moves it through a Parcel. writeToParcel and the Parcel constructor handle the fields
 * in the same order, encode a null date as -1 and write the items as a typed list.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BundleData implements Parcelable{

    private int id;
    private int price;
    private int user_id;
    private Date created_at;
    private List<ProductBundle> bundleProducts;

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getUser_id() {
        return user_id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public List<ProductBundle> getBundleProducts() {
        return bundleProducts;
    }

    BundleData(Parcel in) {
        id = in.readInt();
        price = in.readInt();
        user_id = in.readInt();
        long tmpCreated_at = in.readLong();
        // -1 is the marker writeToParcel stores for a null date, so it maps back to null here.
        created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
        bundleProducts = new ArrayList<ProductBundle>();
        // The items are rebuilt into the fresh list through ProductBundle.CREATOR.
        in.readTypedList(bundleProducts, ProductBundle.CREATOR);
    }

    public BundleData() {
    }

    @Override
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeInt(id);
        dest.writeInt(price);
        dest.writeInt(user_id);
        dest.writeLong(created_at != null ? created_at.getTime() : -1L);
        dest.writeTypedList(bundleProducts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BundleData> CREATOR = new BundleDataCreator();
}
