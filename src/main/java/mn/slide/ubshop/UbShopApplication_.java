/*
 * Subclass that keeps its own static instance, set before the parent's onCreate runs, so
 * getInstance on this class returns the application during startup.
 */
package mn.slide.ubshop;

public final class UbShopApplication_
    extends UbShopApplication
{

    private static UbShopApplication instance;

    @Override
    public final void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static UbShopApplication getInstance() {
        return instance;
    }

}
