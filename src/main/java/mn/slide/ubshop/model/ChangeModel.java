/*
 * Records one change entry: the product, user, change and changer ids, a creation time, the
 * related User and Product objects and a list of ProductBundle items, each with a plain getter and
 * setter. writeToParcel and the Parcel constructor handle the fields in a fixed order that differs
 * from their declaration order. They nest User and Product through writeParcelable and the item
 * list through writeTypedList.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChangeModel implements Parcelable {

    private int id;
    private int change_id;
    private int product_id;
    private int user_id;
    private Date created_at;
    private int changer_id;
    private User changer;
    private List<ProductBundle> changeProducts;
    private User user;
    private Product product;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getChange_id() {
        return change_id;
    }

    public void setChange_id(int change_id) {
        this.change_id = change_id;
    }

    public int getChanger_id() {
        return changer_id;
    }

    public void setChanger_id(int changer_id) {
        this.changer_id = changer_id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public User getChanger() {
        return changer;
    }

    public void setChanger(User changer) {
        this.changer = changer;
    }

    public List<ProductBundle> getChangeProducts() {
        return changeProducts;
    }

    public void setChangeProducts(List<ProductBundle> changeProducts) {
        this.changeProducts = changeProducts;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ChangeModel() {
    }

    /**
     * The read order is id, product_id, user_id, change_id, changer_id, then the time. It matches
     * writeToParcel rather than the field declarations, so a new field must go in the same place
     * on both sides.
     */
    ChangeModel(Parcel in) {
        id = in.readInt();
        product_id = in.readInt();
        user_id = in.readInt();
        change_id = in.readInt();
        changer_id = in.readInt();
        long tmpCreated_at = in.readLong();
        // -1 is the marker writeToParcel uses for a null date.
        created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
        // readParcelable reads the class name stored by writeParcelable and loads it with the
        // given loader; an object written as null comes back null.
        changer = in.readParcelable(User.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        product = in.readParcelable(Product.class.getClassLoader());
        changeProducts = new ArrayList<ProductBundle>();
        in.readTypedList(changeProducts, ProductBundle.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(product_id);
        dest.writeInt(user_id);
        dest.writeInt(change_id);
        dest.writeInt(changer_id);
        // A long cannot hold null, so a null date is stored as -1.
        dest.writeLong(created_at != null ? created_at.getTime() : -1L);
        // Flag 0 passes no special write flags to the nested User and Product.
        dest.writeParcelable(changer, 0);
        dest.writeParcelable(user, 0);
        dest.writeParcelable(product, 0);
        dest.writeTypedList(changeProducts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChangeModel> CREATOR = new ChangeModelCreator();
}
