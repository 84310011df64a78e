/*
 * Backs Banner.CREATOR by building a Banner from a Parcel through its package-private constructor,
 * or an empty array.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerCreator implements Parcelable.Creator<Banner> {
    public final Banner createFromParcel(Parcel in) {
        return new Banner(in);
    }

    public final Banner[] newArray(int size) {
        return new Banner[size];
    }
}
