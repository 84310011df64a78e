/*
 * Carries one branch id in a public field that callers set directly. It is parcelled as a single
 * int, and the Parcel constructor reads back exactly what writeToParcel wrote.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request item of CreateProductParam.productBranches: {"branch_id": n}.
 */
public class ProductBranchParam implements Parcelable {
    /**
     * Stays 0 until a caller assigns it.
     */
    public int branch_id;

    public ProductBranchParam() {
    }

    ProductBranchParam(Parcel in) {
        branch_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(branch_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductBranchParam> CREATOR = new Creator<ProductBranchParam>() {
        @Override
        public ProductBranchParam createFromParcel(Parcel in) {
            return new ProductBranchParam(in);
        }

        @Override
        public ProductBranchParam[] newArray(int size) {
            return new ProductBranchParam[size];
        }
    };
}
