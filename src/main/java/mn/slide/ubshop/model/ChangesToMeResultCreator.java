/*
 * Backs ChangesToMeResult.CREATOR by building a ChangesToMeResult from a Parcel through its
 * package-private constructor, or an empty array.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChangesToMeResultCreator implements Parcelable.Creator<ChangesToMeResult> {
    public final ChangesToMeResult createFromParcel(Parcel in) {
        return new ChangesToMeResult(in);
    }

    public final ChangesToMeResult[] newArray(int size) {
        return new ChangesToMeResult[size];
    }
}
