/*
 * Holds two ints, data and rate, and moves them across Android parcels. writeToParcel writes data
 * then rate, and the constructor behind CREATOR reads them in that same order.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class Rate implements Parcelable {
    private int data;
    private int rate;

    public Rate() {
    }

    /**
     * Order matters: both fields are plain ints, so swapping these reads would silently swap the
     * values instead of failing.
     */
    Rate(Parcel in) {
        data = in.readInt();
        rate = in.readInt();
    }

    public static final Creator<Rate> CREATOR = new Creator<Rate>() {
        @Override
        public Rate createFromParcel(Parcel in) {
            return new Rate(in);
        }

        @Override
        public Rate[] newArray(int size) {
            return new Rate[size];
        }
    };

    public int getData() {
        return data;
    }

    public int getRate() {
        return rate;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(data);
        dest.writeInt(rate);
    }
}
