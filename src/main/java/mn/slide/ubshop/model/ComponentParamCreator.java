/*
 * Backs ComponentParam.CREATOR by building a ComponentParam from a Parcel through its protected
 * constructor, or an empty array.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ComponentParamCreator implements Parcelable.Creator<ComponentParam> {
    public final ComponentParam createFromParcel(Parcel in) {
        return new ComponentParam(in);
    }

    public final ComponentParam[] newArray(int size) {
        return new ComponentParam[size];
    }
}
