/*
 * Read-only holder of an id and four strings, hcode, thtml, hhtml and tcode, with getters only and
 * just the default constructor.
 */
package mn.slide.ubshop.model;

public class Code {

    private int id;
    private String hcode;
    private String thtml;
    private String hhtml;
    private String tcode;

    public int getId() {
        return id;
    }

    public String getHcode() {
        return hcode;
    }

    public String getThtml() {
        return thtml;
    }

    public String getHhtml() {
        return hhtml;
    }

    public String getTcode() {
        return tcode;
    }
}
