/*
 * Holds one event with its name, image, icon, selected flag, product list and mobile content, and
 * can be passed through a Parcel. The Parcel constructor and writeToParcel mirror each other field
 * by field. The CheckBox reference is not part of that round trip.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.CheckBox;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Event implements Parcelable {
    private int id;
    private String name;
    private String image;
    private String icon;
    private boolean selected;
    private List<Product> products;
    private String mobile_html;
    private String mobile_image;

    public  Event()
    {

    }

    /**
     * A view reference kept beside the data. transient keeps it out of Java serialization and out
     * of Gson's default field handling, and the Expose flags exclude it when Gson honours only
     * exposed fields.
     */
    @Expose(serialize = false,deserialize = false)
    private transient CheckBox checkBox;

    public void setCheckBox(CheckBox checkBox)
    {
        this.checkBox=checkBox;
    }

    public CheckBox getCheckBox()
    {
        return this.checkBox;
    }

    public int getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }

    public String getImage()
    {
        return this.image;
    }
    public String getMobile_image(){return  this.mobile_image;}

    public String getIcon()
    {
        return this.icon;
    }

    public String getMobile_html(){return this.mobile_html;}

    public List<Product> getProducts(){return products;}

    public boolean isSelected()
    {
        return selected;
    }



    /**
     * Package-private, and CREATOR is its only shown caller. Reads in the order writeToParcel
     * writes: id, name, image, icon, the selected byte, then the two mobile strings.
     */
    Event(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        icon = in.readString();
        selected = in.readByte() != 0;
        mobile_html = in.readString();
        mobile_image = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(icon);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(mobile_html);
        dest.writeString(mobile_image);
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
