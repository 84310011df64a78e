/*
 * Holds the application's image URL, read once when this class first loads.
 */
package mn.slide.ubshop.service;

import mn.slide.ubshop.UbShopApplication;

public final class ServiceConstants {
    public static final String serverUrl = UbShopApplication.getInstance().getImageUrl();
}
