/*
 * Carries a search result made of a total count, a list of Products and a Section. Only count and
 * the list go through the parcel, written by writeToParcel and read back in that order by the
 * constructor behind CREATOR.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SearchResult implements Parcelable {
    private int count;
    private Section section;
    private List<Product> list;

    public SearchResult() {
    }

    SearchResult(Parcel in) {
        count = in.readInt();
        // A fresh ArrayList is filled by readTypedList using Product.CREATOR. Section is not read,
        // so a result rebuilt from a parcel has a null section.
        list = new ArrayList<>();
        in.readTypedList(list,Product.CREATOR);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    public int getCount() {
        return count;
    }

    public List<Product> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<Product> list) {
        this.list = list;
    }

    public Section getSection() {
        return section;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeTypedList(list);
    }
}
