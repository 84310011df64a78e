/*
 * Pairs an int id with a gift Product and moves both across Android parcels. writeToParcel emits
 * the id first and then the Product, and the constructor used by CREATOR reads them back in that
 * order.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ProductGift implements Parcelable {
    private int id;
    private Product gift;

    public ProductGift() {
    }

    ProductGift(Parcel in) {
        id = in.readInt();
        // The nested Product is rebuilt through its own class loader and comes back null if null
        // was written.
        gift = in.readParcelable(Product.class.getClassLoader());
    }

    public static final Creator<ProductGift> CREATOR = new Creator<ProductGift>() {
        @Override
        public ProductGift createFromParcel(Parcel in) {
            return new ProductGift(in);
        }

        @Override
        public ProductGift[] newArray(int size) {
            return new ProductGift[size];
        }
    };

    public Product getGift() {
        return gift;
    }

    public int getId() {
        return id;
    }

    public void setGift(Product gift) {
        this.gift = gift;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(gift,0);
    }
}
