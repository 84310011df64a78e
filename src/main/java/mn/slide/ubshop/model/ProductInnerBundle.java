/*
 * Wraps one BundleData as a Parcelable. The parcel carries nothing but that nested object, written
 * by writeToParcel and read back by the package-private constructor that CREATOR calls.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ProductInnerBundle implements Parcelable{
    private BundleData bundle;

    public ProductInnerBundle() {
    }

    ProductInnerBundle(Parcel in) {
        // BundleData's class loader is used to rebuild it, and a written null reads back as null,
        // so getBundle may return null.
        bundle = in.readParcelable(BundleData.class.getClassLoader());
    }

    public static final Creator<ProductInnerBundle> CREATOR = new Creator<ProductInnerBundle>() {
        @Override
        public ProductInnerBundle createFromParcel(Parcel in) {
            return new ProductInnerBundle(in);
        }

        @Override
        public ProductInnerBundle[] newArray(int size) {
            return new ProductInnerBundle[size];
        }
    };

    public BundleData getBundle() {
        return bundle;
    }

    public void setBundle(BundleData bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bundle,0);
    }
}
