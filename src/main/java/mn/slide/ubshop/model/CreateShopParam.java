/*
 * Mutable holder of shop fields set by the caller; lat, lng and city_id start with fixed defaults.
 */
package mn.slide.ubshop.model;

public class CreateShopParam {

    public float lat = 45f;
    public float lng = 106f;

    public Integer store_id;
    public int city_id = 1;

    public String name;
    public String uname;
    public String tel;
    public String tel2;
    public String email;
    public String description;
    public String address;

    public String website;
    public Boolean is_agree;
}
