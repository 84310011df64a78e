/*
 * Final class with no fields or methods.
 */
package mn.slide.ubshop;

public final class EmptyHelper {
}
