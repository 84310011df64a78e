/*
 * Carries the fields a caller fills in to create a product, and lets the whole object travel
 * between Android components as a Parcel. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order with matching Parcel calls, because Parcel data carries no field
 * names. CREATOR connects the two for the framework. Nested lists are flattened and rebuilt
 * through the CREATOR of each element type.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CreateProductParam implements Parcelable {

    /**
     * Boxed so it can stay null; writeValue and readValue keep that null across a Parcel, which
     * writeInt could not.
     */
    public Integer id;

    public String title;
    public String description;
    public String price;
    public String person_tel;
    public String person_tel2;

    public int relation_id;
    public int city_id;

    public String condition;
    public String sale_type;

    public String change_desc;
    public boolean is_change;

    public String option_desc;
    public boolean is_option;

    public String code;
    public String provider;

    public String price_condition;

    public List<Integer> events;

    /**
     * Starts as an empty list so callers can add components straight away without a null check.
     */
    public List<ComponentParam> productComponents = new ArrayList<>();
    public List<ProductImage> productImages;
    public List<ProductBranchParam> productBranches;

    public Double lon;
    public Double lat;

    public CreateProductParam() {

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, which is not the declaration
     * order. is_change and is_option come after provider, so moving a field in only one of the two
     * methods shifts every later value.
     */
    protected CreateProductParam(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        price = in.readString();
        person_tel = in.readString();
        person_tel2 = in.readString();
        relation_id = in.readInt();
        city_id = in.readInt();
        condition = in.readString();
        sale_type = in.readString();
        change_desc = in.readString();
        option_desc = in.readString();
        code = in.readString();
        provider = in.readString();
        // Each flag arrives as one byte, 1 for true and 0 for false, so any non-zero byte reads as
        // true.
        is_change = in.readByte() != 0;
        is_option = in.readByte() != 0;
        price_condition = in.readString();
        events = new ArrayList<Integer>();
        in.readList(events, Integer.class.getClassLoader());
        productComponents = in.createTypedArrayList(ComponentParam.CREATOR);
        productImages = in.createTypedArrayList(ProductImage.CREATOR);
        productBranches = in.createTypedArrayList(ProductBranchParam.CREATOR);
        // Boxed Double values go through readValue so a null longitude or latitude survives the
        // trip.
        lon = (Double) in.readValue(Double.class.getClassLoader());
        lat = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeString(person_tel);
        dest.writeString(person_tel2);
        dest.writeInt(relation_id);
        dest.writeInt(city_id);
        dest.writeString(condition);
        dest.writeString(sale_type);
        dest.writeString(change_desc);
        dest.writeString(option_desc);
        dest.writeString(code);
        dest.writeString(provider);
        dest.writeByte((byte) (is_change ? 1 : 0));
        dest.writeByte((byte) (is_option ? 1 : 0));
        dest.writeString(price_condition);
        dest.writeList(events);
        // writeTypedList calls each element's own writeToParcel, and createTypedArrayList on the
        // reading side rebuilds the list with that type's CREATOR.
        dest.writeTypedList(productComponents);
        dest.writeTypedList(productImages);
        dest.writeTypedList(productBranches);
        dest.writeValue(lon);
        dest.writeValue(lat);
    }

    public static final Creator<CreateProductParam> CREATOR = new Creator<CreateProductParam>() {
        @Override
        public CreateProductParam createFromParcel(Parcel in) {
            return new CreateProductParam(in);
        }

        @Override
        public CreateProductParam[] newArray(int size) {
            return new CreateProductParam[size];
        }
    };
}
