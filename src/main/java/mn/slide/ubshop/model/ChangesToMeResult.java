/*
 * Carries a count and a list of ChangesToMe entries and parcels them as the count followed by the
 * typed list. The count is stored as given and is not taken from the list's size.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChangesToMeResult implements Parcelable {
    private int count;
    private List<ChangesToMe> list;

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ChangesToMe> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public List<ChangesToMe> getList() {
        return list;
    }

    public ChangesToMeResult() {
    }

    ChangesToMeResult(Parcel in) {
        count = in.readInt();
        // readTypedList fills this fresh list through ChangesToMe.CREATOR, matching the
        // writeTypedList call in writeToParcel.
        list = new ArrayList<ChangesToMe>();
        in.readTypedList(list, ChangesToMe.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChangesToMeResult> CREATOR = new ChangesToMeResultCreator();
}
