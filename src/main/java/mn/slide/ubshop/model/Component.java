/*
 * Describes one input component tied to a category: its name, type, required flag, message, length
 * limits kept as strings, unit, default value and a list of ComponentValue options. It also
 * carries a selected index and references to a TextView and an ImageView. writeToParcel leaves
 * these three out, so an instance read from a Parcel has index 0 and null views. writeToParcel and
 * the Parcel constructor handle the other fields in one fixed order, with the option list written
 * as a generic list.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class Component implements Parcelable{
    public String default_value;
    private int id;
    private String name;
    private String type;
    private boolean required;
    private String message;
    /**
     * The defaults "1" and "45" apply only to objects built with the no-arg constructor. The
     * Parcel constructor overwrites both with whatever was written, null included.
     */
    private String min_len = "1";
    private String max_len = "45";
    private String unit;
    private int category_id;
    private List<ComponentValue> componentVals;

    @Expose(serialize = false, deserialize = false)
    private int selectedIndex;

    /**
     * transient makes Gson skip the view by default, and writeToParcel does not write it.
     */
    @Expose(serialize = false, deserialize = false)
    private transient TextView row_value;

    @Expose(serialize = false, deserialize = false)
    private transient ImageView clearFilter;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public String getMessage() {
        return message;
    }

    public String getMin_len() {
        return min_len;
    }

    public String getMax_len() {
        return max_len;
    }

    public String getUnit() {
        return unit;
    }

    public int getCategory_id() {
        return category_id;
    }

    public List<ComponentValue> getComponentVals() {
        return componentVals;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public TextView getRow_value() {
        return row_value;
    }

    public void setRow_value(TextView row_value) {
        this.row_value = row_value;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setComponentVals(List<ComponentValue> componentVals) {
        this.componentVals = componentVals;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setMax_len(String max_len) {
        this.max_len = max_len;
    }

    public void setMin_len(String min_len) {
        this.min_len = min_len;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setClearFilter(ImageView clearFilter) {
        this.clearFilter = clearFilter;
    }

    public ImageView getClearFilter() {
        return clearFilter;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public Component() {
    }

    /**
     * The read order must match writeToParcel field for field; the byte for required means true
     * when it is nonzero.
     */
    Component(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        required = in.readByte() != 0;
        message = in.readString();
        min_len = in.readString();
        max_len = in.readString();
        unit = in.readString();
        default_value = in.readString();
        category_id = in.readInt();
        componentVals = new ArrayList<ComponentValue>();
        // readList needs ComponentValue's class loader to resolve the class name that was stored
        // for each element.
        in.readList(componentVals, ComponentValue.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeString(message);
        dest.writeString(min_len);
        dest.writeString(max_len);
        dest.writeString(unit);
        dest.writeString(default_value);
        dest.writeInt(category_id);
        // writeList tags each element with its type, unlike the writeTypedList used by the other
        // models, so the read side must use readList.
        dest.writeList(componentVals);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Component> CREATOR = new ComponentCreator();
}
