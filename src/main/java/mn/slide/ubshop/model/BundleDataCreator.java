/*
 * Backs BundleData.CREATOR by building a BundleData from a Parcel through its package-private
 * constructor, or an empty array.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BundleDataCreator implements Parcelable.Creator<BundleData> {
    public final BundleData createFromParcel(Parcel in) {
        return new BundleData(in);
    }

    public final BundleData[] newArray(int size) {
        return new BundleData[size];
    }
}
