/*
 * Fixed set of report reasons, each carrying a lowercase snake_case string that getValue returns
 * instead of the constant's own name.
 */
package mn.slide.ubshop.model;

public enum ReportType {
    SPAM("spam"),
    WRONG_CATEGORY("wrong_category"),
    COMMERCIAL("commercial"),
    PROHIBITED("prohibited"),
    MISLEADING("misleading"),
    UNREALISTIC_PRICE("unrealistic_price"),
    OTHER("other");
    
    private String value;

    ReportType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
