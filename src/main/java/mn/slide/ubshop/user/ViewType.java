/*
 * Two display modes, grid and list, each with a fixed integer value of 0 or 1.
 */
package mn.slide.ubshop.user;

public enum ViewType {
    GRID(0),
    LIST(1);

    private int value;
    private ViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
