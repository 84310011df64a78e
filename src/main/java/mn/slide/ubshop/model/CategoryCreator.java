/*
 * Backs Category.CREATOR by building a Category from a Parcel through its package-private
 * constructor, or an empty array.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator<Category> {
    public final Category createFromParcel(Parcel in) {
        return new Category(in);
    }

    public final Category[] newArray(int size) {
        return new Category[size];
    }
}
