/*
 * Models one product listing with its seller contacts, category, flags, dates, media, gifts,
 * bundles, branches, related items and location. These are read through Lombok getters and
 * hand-written accessors. The object can cross Android component boundaries as a Parcel: the
 * protected constructor reads exactly what writeToParcel writes, in the same order, and hands
 * nested objects to each type's own CREATOR or Parcelable code. Nullable dates are encoded as a
 * long with -1 for null, and boolean flags as single bytes. Setters cover most fields, so the
 * object can be built or edited piece by piece.
 */
package mn.slide.ubshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class Product implements Parcelable {
    /**
     * The only field whose setter Lombok generates; the rest have hand-written setters or none.
     */
    @Getter
    @Setter
    private int id;
    @Getter
    private String rd_number;
    @Getter
    private String title;
    @Getter
    private String description;
    /**
     * Price is a whole long, carried with writeLong and readLong, so no fractional part is kept.
     */
    @Getter
    private long price;
    @Getter
    private String dump_image;
    @Getter
    private String person_tel;
    @Getter
    private String person_tel2;
    @Getter
    private int user_id;
    @Getter
    private int relation_id;
    @Getter
    private int city_id;
    @Getter
    private String condition;
    @Getter
    private String sale_type;
    @Getter
    private String change_desc;
    /**
     * The is_ flags carry no Lombok getter and are read through the hand-written is_xxx() methods
     * below. sold, wish and isSolved use Lombok's isSold, isWish and isSolved instead.
     */
    private boolean is_change;
    @Getter
    private boolean sold;
    private boolean is_top;
    private boolean is_highlight;
    private boolean is_daytop;
    private boolean is_eco;
    private boolean is_original;
    private boolean is_supply;
    private boolean is_shipping;
    private boolean is_sale;
    private boolean is_rent;
    private boolean is_option;
    private boolean is_visa;
    @Getter
    private boolean wish;
    @Getter
    private boolean isSolved;
    /**
     * Read and written through isChange_send and setChange_send, whose names differ from the field
     * by one letter.
     */
    private boolean change_sent;
    @Getter
    private String option_desc;
    @Getter
    private String provider;
    @Getter
    private String price_condition;

    /**
     * Each date may be null; in a Parcel it travels as epoch milliseconds, with -1 standing for
     * null.
     */
    @Getter
    private Date created_at;
    @Getter
    private Date top_to;
    @Getter
    private Date daily_to;

    /**
     * Exposed through getCategory and set with setRelation, not through a Lombok getter.
     */
    private Category relation;

    @Getter
    private List<ProductComponent> productComponents;
    @Getter
    private List<ProductImage> productImages;
    @Getter
    private List<ProductGift> gifts;
    @Getter
    private List<ProductInnerBundle> bundleProducts;
    @Getter
    private ChangeModel change;
    @Getter
    private List<ProductEvent> productEvents;
    @Getter
    private List<ProductBranch> productBranches;
    @Getter
    private List<Product> relateds;

    public void setChanges(List<Product> changes) {
    }

    @Getter
    private User user;

    @Getter
    private Seen seen;

    /**
     * Unlike the names below, tcode has no Lombok getter; it is read with gettcode and written
     * with settcode, both in lower case.
     */
    private String tcode;
    /**
     * Lombok applies to every name declared on the line, so dcode and hcode each get a getter, as
     * do thtml, hhtml, lon and lat below.
     */
    @Getter
    private String dcode,hcode;
    @Getter
    private String thtml,hhtml;
    @Getter
    private String alias;

    /**
     * Primitive doubles, so an unset location reads as 0.0 rather than null.
     */
    @Getter
    private double lon,lat;

    public Category getCategory() {
        return relation;
    }

    public String gettcode() {
        return tcode;
    }

    public boolean isChange_send() {
        return change_sent;
    }

    public boolean is_change() {
        return is_change;
    }

    public boolean is_daytop() {
        return is_daytop;
    }

    public boolean is_eco() {
        return is_eco;
    }

    public boolean is_highlight() {
        return is_highlight;
    }

    public boolean is_option() {
        return is_option;
    }

    public boolean is_original() {
        return is_original;
    }

    public boolean is_rent() {
        return is_rent;
    }

    public boolean is_sale() {
        return is_sale;
    }

    public boolean is_shipping() {
        return is_shipping;
    }

    public boolean is_supply() {
        return is_supply;
    }

    public boolean is_top() {
        return is_top;
    }

    public boolean is_visa() {
        return is_visa;
    }

    /**
     * Rebuilds a Product by reading fields in the exact order writeToParcel wrote them. That
     * order, not the declaration order, is what counts, so a field added or moved must change both
     * methods at the same position.
     */
    protected Product(Parcel in) {
        id = in.readInt();
        rd_number = in.readString();
        title = in.readString();
        description = in.readString();
        price = in.readLong();
        dump_image = in.readString();
        person_tel = in.readString();
        person_tel2 = in.readString();
        user_id = in.readInt();
        relation_id = in.readInt();
        city_id = in.readInt();
        condition = in.readString();
        sale_type = in.readString();
        change_desc = in.readString();
        // Sixteen flags follow, one byte each, in the sequence writeToParcel uses; a non-zero byte
        // means true.
        is_change = in.readByte() != 0;
        sold = in.readByte() != 0;
        is_top = in.readByte() != 0;
        is_highlight = in.readByte() != 0;
        is_daytop = in.readByte() != 0;
        is_eco = in.readByte() != 0;
        is_original = in.readByte() != 0;
        is_supply = in.readByte() != 0;
        is_shipping = in.readByte() != 0;
        is_sale = in.readByte() != 0;
        is_rent = in.readByte() != 0;
        is_option = in.readByte() != 0;
        is_visa = in.readByte() != 0;
        wish  = in.readByte() != 0;
        isSolved = in.readByte() != 0;
        change_sent = in.readByte() != 0;
        option_desc = in.readString();
        provider = in.readString();
        price_condition = in.readString();
        // A written -1 marks a null date. For example, -1 gives null, while 1500 gives new
        // Date(1500), 1.5 seconds after the epoch.
        long tmpCreated_at = in.readLong();
        created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
        long tmpTop_to = in.readLong();
        top_to = tmpTop_to == -1 ? null : new Date(tmpTop_to);
        long tmpDaily_to = in.readLong();
        daily_to = tmpDaily_to == -1 ? null : new Date(tmpDaily_to);
        // readParcelable uses the class name stored by writeParcelable, with this class loader, to
        // create the concrete object; an object written as null comes back null.
        relation = in.readParcelable(Category.class.getClassLoader());
        // Each typed list is rebuilt through its element CREATOR; a list written as null comes
        // back null rather than empty.
        productComponents = in.createTypedArrayList(ProductComponent.CREATOR);
        productImages = in.createTypedArrayList(ProductImage.CREATOR);
        gifts = in.createTypedArrayList(ProductGift.CREATOR);
        bundleProducts=in.createTypedArrayList(ProductInnerBundle.CREATOR);
        change = in.readParcelable(ChangeModel.class.getClassLoader());
        productEvents = in.createTypedArrayList(ProductEvent.CREATOR);
        productBranches = in.createTypedArrayList(ProductBranch.CREATOR);
        user = in.readParcelable(User.class.getClassLoader());
        seen = in.readParcelable(Seen.class.getClassLoader());
        tcode = in.readString();
        dcode = in.readString();
        hcode = in.readString();
        thtml = in.readString();
        hhtml = in.readString();
        alias = in.readString();
        // Coordinates come last, so they are read only after every nested object has consumed its
        // own bytes.
        lon = in.readDouble();
        lat = in.readDouble();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, and passes flags on to the
     * nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(rd_number);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(price);
        dest.writeString(dump_image);
        dest.writeString(person_tel);
        dest.writeString(person_tel2);
        dest.writeInt(user_id);
        dest.writeInt(relation_id);
        dest.writeInt(city_id);
        dest.writeString(condition);
        dest.writeString(sale_type);
        dest.writeString(change_desc);
        dest.writeByte((byte) (is_change ? 1 : 0));
        dest.writeByte((byte) (sold ? 1 : 0));
        dest.writeByte((byte) (is_top ? 1 : 0));
        dest.writeByte((byte) (is_highlight ? 1 : 0));
        dest.writeByte((byte) (is_daytop ? 1 : 0));
        dest.writeByte((byte) (is_eco ? 1 : 0));
        dest.writeByte((byte) (is_original ? 1 : 0));
        dest.writeByte((byte) (is_supply ? 1 : 0));
        dest.writeByte((byte) (is_shipping ? 1 : 0));
        dest.writeByte((byte) (is_sale ? 1 : 0));
        dest.writeByte((byte) (is_rent ? 1 : 0));
        dest.writeByte((byte) (is_option ? 1 : 0));
        dest.writeByte((byte) (is_visa ? 1 : 0));
        dest.writeByte((byte) (wish ? 1 : 0));
        dest.writeByte((byte) (isSolved ? 1 : 0));
        dest.writeByte((byte) (change_sent ? 1 : 0));
        dest.writeString(option_desc);
        dest.writeString(provider);

        dest.writeString(price_condition);

        // Null dates become -1L so the reader can tell them apart from real times.
        dest.writeLong(created_at != null ? created_at.getTime() : -1L);
        dest.writeLong(top_to != null ? top_to.getTime() : -1L);
        dest.writeLong(daily_to != null ? daily_to.getTime() : -1L);
        dest.writeParcelable(relation, flags);
        dest.writeTypedList(productComponents);
        dest.writeTypedList(productImages);
        dest.writeTypedList(gifts);
        dest.writeTypedList(bundleProducts);
        dest.writeParcelable(change, flags);
        dest.writeTypedList(productEvents);
        dest.writeTypedList(productBranches);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(seen, flags);
        dest.writeString(tcode);
        dest.writeString(dcode);
        dest.writeString(hcode);
        dest.writeString(thtml);
        dest.writeString(hhtml);
        dest.writeString(alias);
        dest.writeDouble(lon);
        dest.writeDouble(lat);
    }

    /**
     * Leaves every reference field null and every number and flag at its zero value.
     */
    public Product() {

    }

    public void setRd_number(String rd_number) {
        this.rd_number = rd_number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setDump_image(String dump_image) {
        this.dump_image = dump_image;
    }

    public void setPerson_tel(String person_tel) {
        this.person_tel = person_tel;
    }

    public void setPerson_tel2(String person_tel2) {
        this.person_tel2 = person_tel2;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public void setChange_desc(String change_desc) {
        this.change_desc = change_desc;
    }

    public void setIs_change(boolean is_change) {
        this.is_change = is_change;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public void setIs_highlight(boolean is_highlight) {
        this.is_highlight = is_highlight;
    }

    public void setIs_daytop(boolean is_daytop) {
        this.is_daytop = is_daytop;
    }

    public void setIs_eco(boolean is_eco) {
        this.is_eco = is_eco;
    }

    public void setIs_original(boolean is_original) {
        this.is_original = is_original;
    }

    public void setIs_supply(boolean is_supply) {
        this.is_supply = is_supply;
    }

    public void setIs_shipping(boolean is_shipping) {
        this.is_shipping = is_shipping;
    }

    public void setIs_sale(boolean is_sale) {
        this.is_sale = is_sale;
    }

    public void setIs_rent(boolean is_rent) {
        this.is_rent = is_rent;
    }

    public void setIs_option(boolean is_option) {
        this.is_option = is_option;
    }

    public void setIs_visa(boolean is_visa) {
        this.is_visa = is_visa;
    }

    public void setWish(boolean wish) {
        this.wish = wish;
    }

    /**
     * The parameter is named solved, but it sets the isSolved field that Lombok's isSolved()
     * returns.
     */
    public void setIsSolved(boolean solved) {
        this.isSolved = solved;
    }

    /**
     * Sets change_sent, the field isChange_send reads.
     */
    public void setChange_send(boolean change_send) {
        this.change_sent = change_send;
    }

    public void setOption_desc(String option_desc) {
        this.option_desc = option_desc;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setPrice_condition(String price_condition) {
        this.price_condition = price_condition;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public void setTop_to(Date top_to) {
        this.top_to = top_to;
    }

    public void setDaily_to(Date daily_to) {
        this.daily_to = daily_to;
    }

    /**
     * Sets the field that getCategory returns.
     */
    public void setRelation(Category relation) {
        this.relation = relation;
    }

    public void setGifts(List<ProductGift> gifts) {
        this.gifts = gifts;
    }

    /**
     * Its lower-case name pairs with gettcode.
     */
    public void settcode(String code) {
        this.tcode = code;
    }

    public void setHcode(String hcode) {
        this.hcode = hcode;
    }

    public void setDcode(String dcode) {
        this.dcode = dcode;
    }

    public void setThtml(String thtml) {
        this.thtml = thtml;
    }

    public void setHhtml(String hhtml) {
        this.hhtml = hhtml;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }


    public void setRelateds(List<Product> relateds) {
        this.relateds = relateds;
    }
    public void setUser(User user) {
        this.user = user;
    }
    public void setSeen(Seen seen) {
        this.seen = seen;
    }

    public void setProductComponents(List<ProductComponent> productComponents) {
        this.productComponents = productComponents;
    }


    public void setProductImages(List<ProductImage> productImages) {
        this.productImages = productImages;
    }

    public void setProductEvents(List<ProductEvent> productEvents) {
        this.productEvents = productEvents;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Stores the passed list reference itself and replaces the whole branch list.
     */
    public void setProductBranches(List<ProductBranch> branches) {
        this.productBranches = branches;
    }

    public void setBundleProducts(List<ProductInnerBundle> bundleProducts) {
        this.bundleProducts = bundleProducts;
    }
}
