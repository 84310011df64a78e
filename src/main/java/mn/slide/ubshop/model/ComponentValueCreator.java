/*
 * Backs ComponentValue.CREATOR by building a ComponentValue from a Parcel through its
 * package-private constructor, or an empty array.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ComponentValueCreator implements Parcelable.Creator<ComponentValue> {
    public final ComponentValue createFromParcel(Parcel in) {
        return new ComponentValue(in);
    }

    public final ComponentValue[] newArray(int size) {
        return new ComponentValue[size];
    }
}
