/*
 * One option of a component, made of an id, a name and the owning component_id, with getters,
 * setters and parcelling of the three fields.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ComponentValue implements Parcelable{
    private int id;
    private String name;
    private int component_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getComponent_id() {
        return component_id;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ComponentValue() {
    }

    /**
     * Reads id, name and component_id in the order writeToParcel writes them. Component's option
     * list brings these objects back through readList with this class's loader.
     */
    ComponentValue(Parcel in) {
        id = in.readInt();
        name = in.readString();
        component_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(component_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComponentValue> CREATOR = new ComponentValueCreator();
}
