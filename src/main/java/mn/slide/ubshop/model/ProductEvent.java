/*
 * Wraps a single Event as a Parcelable; writeToParcel and the constructor that CREATOR calls move
 * only that nested Event.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ProductEvent implements Parcelable {
    private Event event;

    public ProductEvent() {
    }

    ProductEvent(Parcel in) {
        // Reads the Event with its own class loader; a null event that was written comes back
        // null, so callers of getEvent must allow for it.
        event = in.readParcelable(Event.class.getClassLoader());
    }

    public static final Creator<ProductEvent> CREATOR = new Creator<ProductEvent>() {
        @Override
        public ProductEvent createFromParcel(Parcel in) {
            return new ProductEvent(in);
        }

        @Override
        public ProductEvent[] newArray(int size) {
            return new ProductEvent[size];
        }
    };

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(event,0);
    }
}
