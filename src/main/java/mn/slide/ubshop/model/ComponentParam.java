/*
 * Holds the answer for one component: its id and values in typed fields, number, float, option id,
 * text, checkbox and text area, all of them nullable. Parcelling keeps nulls by using writeValue
 * and readValue for the boxed fields and writeString for the strings, in one fixed order.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ComponentParam implements Parcelable {
    public Long val_number;
    public Float val_float;
    public Integer component_val_id;
    public String val_text;
    public Integer component_id;
    public Boolean val_checkbox;
    public String val_textarea;


    protected ComponentParam(Parcel in) {
        // Each cast must match the type that writeValue stored at that position, so reading out of
        // order would throw ClassCastException.
        component_id = (Integer) in.readValue(Integer.class.getClassLoader());
        val_text = in.readString();
        val_float = (Float) in.readValue(Float.class.getClassLoader());
        component_val_id = (Integer) in.readValue(Integer.class.getClassLoader());
        val_number = (Long) in.readValue(Long.class.getClassLoader());
        val_textarea = in.readString();
        val_checkbox = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public ComponentParam() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(component_id);
        dest.writeString(val_text);
        dest.writeValue(val_float);
        dest.writeValue(component_val_id);
        dest.writeValue(val_number);
        dest.writeString(val_textarea);
        dest.writeValue(val_checkbox);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComponentParam> CREATOR = new ComponentParamCreator();
}
