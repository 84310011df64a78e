package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Category id and its match count, parsed from a search facet key such as "c_12". Parcelable,
 * because the list goes to the category picker as the "data" extra.
 */
public class CatID implements Parcelable {
    private int id;
    private Integer count;

    public CatID() {
    }

    CatID(Parcel in) {
        id = in.readInt();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeValue(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CatID> CREATOR = new Creator<CatID>() {
        @Override
        public CatID createFromParcel(Parcel in) {
            return new CatID(in);
        }

        @Override
        public CatID[] newArray(int size) {
            return new CatID[size];
        }
    };
}
