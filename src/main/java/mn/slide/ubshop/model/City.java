/*
 * Holds a city's id and name and parcels them as an int followed by a string, in the same order in
 * the Parcel constructor and in writeToParcel. toString returns the bare name, so an adapter over
 * City objects shows names.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * City from /app/cities. toString gives the name, as the city spinners show it.
 */
public class City implements Parcelable {
    private int id;
    private String name;

    public City() {
    }

    City(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns name unchanged, so a city with no name gives null here.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a City from a parcel through the package-private Parcel constructor.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
