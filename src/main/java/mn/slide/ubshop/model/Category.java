/*
 * Models a category that holds child categories in relations and products in products, together
 * with the flags active, folded and is_main and an order value. Parcelling writes the scalar
 * fields first, then the relations list, recursing through CREATOR, then the products. parent and
 * parentRelation are not written, so a category read from a Parcel has both links unset. clone
 * returns a shallow copy that shares its lists with the original.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Category implements Parcelable, Cloneable {
    private int id;
    private String alias;
    private boolean is_main;
    private List<Category> relations;
    private List<Product> products;

    private boolean active;
    private boolean folded;
    private int order;
    private int category_id;
    private int relation_id;

    /**
     * Link to an enclosing category set through setParent; it is null until set and writeToParcel
     * does not write it.
     */
    private Category parent = null;

    /**
     * Public and also settable through setParentRelation; like parent, it is not parcelled.
     */
    public Category parentRelation;

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public List<Category> getRelations() {
        return relations;
    }

    public List<Product> getProducts() {
        return products;
    }

    public boolean isIs_main() {
        return is_main;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFolded() {
        return folded;
    }

    public int getOrder() {
        return order;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getRelation_id() {
        return relation_id;
    }

    /**
     * Object.clone copies each field as is, so the copy shares the relations and products lists
     * and the parent links, and adding to one copy's list changes the other's.
     */
    @Override
    public Object clone() throws
            CloneNotSupportedException
    {
        return super.clone();
    }

    public Category() {
    }

    public void setRelations(List<Category> relations) {
        this.relations = relations;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setIs_main(boolean is_main) {
        this.is_main = is_main;
    }

    public void setParent(Category parent) {
        this.parent = parent;
    }

    public Category getParent() {
        return parent;
    }

    public void setParentRelation(Category parentRelation) {
        this.parentRelation = parentRelation;
    }

    /**
     * The field order must mirror writeToParcel; each boolean comes back from one byte, where any
     * nonzero value means true.
     */
    Category(Parcel in) {
        id = in.readInt();
        alias = in.readString();
        is_main = in.readByte() != 0;
        active = in.readByte() != 0;
        folded = in.readByte() != 0;
        order = in.readInt();
        category_id = in.readInt();
        relation_id = in.readInt();
        relations = new ArrayList<Category>();
        // Each child is read through Category.CREATOR, so the recursion goes as deep as the
        // category nesting.
        in.readTypedList(relations, CREATOR);
        products = new ArrayList<Product>();
        in.readTypedList(products, Product.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(alias);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (is_main ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (folded ? 1 : 0));
        dest.writeInt(order);
        dest.writeInt(category_id);
        dest.writeInt(relation_id);
        dest.writeTypedList(relations);
        dest.writeTypedList(products);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new CategoryCreator();

    /**
     * Returns only the alias, so two categories with the same alias print alike, and a null alias
     * gives null.
     */
    @Override
    public String toString() {
        return this.alias;
    }
}
