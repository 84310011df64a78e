/*
 * Holds two view counters and parcels them as two ints, week_count before year_count. The Parcel
 * constructor must read them in that order or the two values swap.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * View counts of a product: this week and this year.
 */
public class Seen implements Parcelable {
    private int week_count;
    private int year_count;

    public Seen() {
    }

    Seen(Parcel in) {
        week_count = in.readInt();
        year_count = in.readInt();
    }

    public int getWeek_count() {
        return week_count;
    }

    public int getYear_count() {
        return year_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(week_count);
        dest.writeInt(year_count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds Seen objects from parcels through the package-private constructor.
     */
    public static final Creator<Seen> CREATOR = new Creator<Seen>() {
        @Override
        public Seen createFromParcel(Parcel in) {
            return new Seen(in);
        }

        @Override
        public Seen[] newArray(int size) {
            return new Seen[size];
        }
    };
}
