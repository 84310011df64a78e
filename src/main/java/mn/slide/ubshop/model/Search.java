/*
 * Holds a relation id, a relation name and a text string, and is Parcelable with the fields
 * written and read in that order. There are no setters, so in this class only the parcel
 * constructor assigns the fields. A plain new Search() keeps 0 and null until it is rebuilt from a
 * parcel.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class Search implements Parcelable {
    private int relation_id;
    private String relation_name;
    private String string;

    public Search() {
    }

    Search(Parcel in) {
        relation_id = in.readInt();
        relation_name = in.readString();
        string = in.readString();
    }

    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel in) {
            return new Search(in);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };

    public int getRelation_id() {
        return relation_id;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public String getString() {
        return string;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(relation_id);
        dest.writeString(relation_name);
        dest.writeString(string);
    }
}
