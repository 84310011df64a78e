/*
 * Holds a user and product record with its ids, creation and update timestamps, and optionally the
 * full Product, and passes it across Android parcels. The dates are flattened by writeToParcel to
 * epoch milliseconds, with -1 standing for null. The constructor behind CREATOR turns them back
 * into Date objects, reading fields in the same order they were written.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

@SuppressWarnings("unused")
public class ProductRecent implements Parcelable {
    private int id;
    private int user_id;
    private int product_id;
    private Date created_at;
    private Date updated_at;

    private Product product;

    public ProductRecent() {
    }

    ProductRecent(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        product_id = in.readInt();
        // The -1 sentinel maps back to null: a null created_at is written as -1L and arrives as
        // null, while 5000L becomes new Date(5000L). A Date set at exactly -1 ms would also read
        // back as null, since the two cannot be told apart.
        long tmpCreated_at = in.readLong();
        created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
        long tmpUpdated_at = in.readLong();
        updated_at = tmpUpdated_at == -1 ? null : new Date(tmpUpdated_at);
        product = in.readParcelable(Product.class.getClassLoader());
    }

    public static final Creator<ProductRecent> CREATOR = new Creator<ProductRecent>() {
        @Override
        public ProductRecent createFromParcel(Parcel in) {
            return new ProductRecent(in);
        }

        @Override
        public ProductRecent[] newArray(int size) {
            return new ProductRecent[size];
        }
    };

    public Date getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public Product getProduct() {
        return product;
    }

    public int getProduct_id() {
        return product_id;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeInt(product_id);
        // Null dates are written as -1L so the long slot is always filled and the read order stays
        // fixed.
        dest.writeLong(created_at != null ? created_at.getTime() : -1L);
        dest.writeLong(updated_at != null ? updated_at.getTime() : -1L);
        dest.writeParcelable(product,0);
    }
}
