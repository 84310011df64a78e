/*
 * Describes one product image: its id, two link strings, whether it is the main image, and the
 * owning product and user ids. It is Parcelable, and writeToParcel and the constructor behind
 * CREATOR share one field order: id, link, dump_link, is_main, product_id, user_id.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ProductImage implements Parcelable {
    private int id;
    private String link;
    /**
     * Kept beside link as a second string. Both are stored unchanged, and either may be null when
     * parceled.
     */
    private String dump_link;
    private boolean is_main;
    private int product_id;
    private int user_id;

    public ProductImage() {
    }

    ProductImage(Parcel in) {
        id = in.readInt();
        link = in.readString();
        dump_link = in.readString();
        // is_main travels as a byte. Any nonzero byte reads as true, while writeToParcel only ever
        // writes 1 or 0.
        is_main = in.readByte() != 0;
        product_id = in.readInt();
        user_id = in.readInt();
    }

    public static final Creator<ProductImage> CREATOR = new Creator<ProductImage>() {
        @Override
        public ProductImage createFromParcel(Parcel in) {
            return new ProductImage(in);
        }

        @Override
        public ProductImage[] newArray(int size) {
            return new ProductImage[size];
        }
    };

    public String getDump_link() {
        return dump_link;
    }

    public int getId() {
        return id;
    }

    public boolean isIs_main() {
        return is_main;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setDump_link(String dump_link) {
        this.dump_link = dump_link;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_main(boolean is_main) {
        this.is_main = is_main;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getLink() {

        return link;
    }

    public void setLink(String link){
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(link);
        dest.writeString(dump_link);
        // True becomes byte 1 and false becomes byte 0, the inverse of the readByte check in the
        // constructor.
        dest.writeByte((byte) (is_main ? 1 : 0));
        dest.writeInt(product_id);
        dest.writeInt(user_id);
    }
}
