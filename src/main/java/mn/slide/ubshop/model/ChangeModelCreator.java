/*
 * Backs ChangeModel.CREATOR by building a ChangeModel from a Parcel through its package-private
 * constructor, or an empty array.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChangeModelCreator implements Parcelable.Creator<ChangeModel> {
    public final ChangeModel createFromParcel(Parcel in) {
        return new ChangeModel(in);
    }

    public final ChangeModel[] newArray(int size) {
        return new ChangeModel[size];
    }
}
