package mn.slide.ubshop.model;

/**
 * JSON body of /user/update_profile. birth_year is sent as the text typed in the form.
 */
public class UserParam {
    public int id;
    public String name;
    public String address;
    public String tel;
    public String tel2;
    public String birth_year;
    public int gender;
    public int branch;
    public int status;
}
