/*
 * Backs Component.CREATOR by building a Component from a Parcel through its package-private
 * constructor, or an empty array.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ComponentCreator implements Parcelable.Creator<Component> {
    public final Component createFromParcel(Parcel in) {
        return new Component(in);
    }

    public final Component[] newArray(int size) {
        return new Component[size];
    }
}
