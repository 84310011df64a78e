/*
 * Holds one component value attached to a product: raw id references, and optionally the resolved
 * Component and ComponentValue objects. It carries them across Android parcels. writeToParcel
 * emits the nine scalar fields and then the two nested objects. The package-private constructor,
 * reached through CREATOR, reads them back in exactly that order, so adding or reordering a field
 * means changing both places together.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ProductComponent implements Parcelable{
    private int id;
    /**
     * All five val_ fields hold their value as a String, whatever kind their suffix names; no
     * parsing or conversion happens in this class.
     */
    private String val_text;
    private String val_number;
    private String val_float;
    private String val_textarea;
    private String val_checkbox;
    /**
     * These ids are stored separately from component and componentVal, and nothing here checks
     * that the two agree.
     */
    private int product_id;
    private int component_id;
    private int component_val_id;

    private Component component;
    private ComponentValue componentVal;

    public ProductComponent() {
    }

    /**
     * Reads in the same sequence that writeToParcel writes: int id, five strings, three ints, then
     * the two nested parcelables. Any mismatch would shift every later value into the wrong field.
     */
    ProductComponent(Parcel in) {
        id = in.readInt();
        val_text = in.readString();
        val_number = in.readString();
        val_float = in.readString();
        val_textarea = in.readString();
        val_checkbox = in.readString();
        product_id = in.readInt();
        component_id = in.readInt();
        component_val_id = in.readInt();
        // Each nested read uses its own class's loader, and a null written for component or
        // componentVal reads back as null.
        component = in.readParcelable(Component.class.getClassLoader());
        componentVal = in.readParcelable(ComponentValue.class.getClassLoader());
    }

    public static final Creator<ProductComponent> CREATOR = new Creator<ProductComponent>() {
        @Override
        public ProductComponent createFromParcel(Parcel in) {
            return new ProductComponent(in);
        }

        @Override
        public ProductComponent[] newArray(int size) {
            return new ProductComponent[size];
        }
    };

    public Component getComponent() {
        return component;
    }

    public ComponentValue getComponentVal() {
        return componentVal;
    }

    public int getComponent_id() {
        return component_id;
    }

    public int getComponent_val_id() {
        return component_val_id;
    }

    public int getId() {
        return id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getVal_checkbox() {
        return val_checkbox;
    }

    public String getVal_float() {
        return val_float;
    }

    public String getVal_number() {
        return val_number;
    }

    public String getVal_text() {
        return val_text;
    }

    public String getVal_textarea() {
        return val_textarea;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public void setComponentVal(ComponentValue componentVal) {
        this.componentVal = componentVal;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public void setComponent_val_id(int component_val_id) {
        this.component_val_id = component_val_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setVal_checkbox(String val_checkbox) {
        this.val_checkbox = val_checkbox;
    }

    public void setVal_float(String val_float) {
        this.val_float = val_float;
    }

    public void setVal_number(String val_number) {
        this.val_number = val_number;
    }

    public void setVal_text(String val_text) {
        this.val_text = val_text;
    }

    public void setVal_textarea(String val_textarea) {
        this.val_textarea = val_textarea;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(val_text);
        dest.writeString(val_number);
        dest.writeString(val_float);
        dest.writeString(val_textarea);
        dest.writeString(val_checkbox);
        dest.writeInt(product_id);
        dest.writeInt(component_id);
        dest.writeInt(component_val_id);
        // The nested objects go last, after the ints, to match the read order in the constructor.
        dest.writeParcelable(component,0);
        dest.writeParcelable(componentVal,0);
    }
}
