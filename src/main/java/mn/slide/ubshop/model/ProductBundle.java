/*
 * Pairs a bundle-row id with a Product and parcels both: the int first, then the product as a
 * nested Parcelable written with the same flags. The Parcel constructor mirrors that order, and
 * setProduct lets callers replace the product later.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product inside a bundle or a swap offer.
 */
public class ProductBundle implements Parcelable {
    private int id;
    private Product product;

    public ProductBundle() {
    }

    ProductBundle(Parcel in) {
        id = in.readInt();
        // Product's class loader is needed to find the nested object's CREATOR; a null product
        // written by writeParcelable reads back as null.
        product = in.readParcelable(Product.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(product, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductBundle> CREATOR = new Creator<ProductBundle>() {
        @Override
        public ProductBundle createFromParcel(Parcel in) {
            return new ProductBundle(in);
        }

        @Override
        public ProductBundle[] newArray(int size) {
            return new ProductBundle[size];
        }
    };
}
