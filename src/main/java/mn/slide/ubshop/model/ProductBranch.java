/*
 * Wraps a single Store so it can travel between Android components as a Parcelable. The parcel
 * holds only that nested Store, written by writeToParcel and read back from the same position by
 * the package-private constructor that CREATOR calls.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ProductBranch implements Parcelable {
    private Store branch;

    public ProductBranch() {
    }

    ProductBranch(Parcel in) {
        // Rebuilds the nested object with Store's own class loader; a null branch that was written
        // comes back as null.
        branch = in.readParcelable(Store.class.getClassLoader());
    }

    public static final Creator<ProductBranch> CREATOR = new Creator<ProductBranch>() {
        @Override
        public ProductBranch createFromParcel(Parcel in) {
            return new ProductBranch(in);
        }

        @Override
        public ProductBranch[] newArray(int size) {
            return new ProductBranch[size];
        }
    };

    public Store getBranch() {
        return branch;
    }

    public void setBranch(Store branch) {
        this.branch = branch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(branch, 0);
    }
}
