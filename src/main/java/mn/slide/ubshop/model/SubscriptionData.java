/*
 * Exposes a count and a list of SubscriptionResult through getters only; neither one has a setter.
 */
package mn.slide.ubshop.model;

import java.util.List;

/**
 * Page of the user's subscriptions.
 */
public class SubscriptionData {
    private int count;
    private List<SubscriptionResult> list;

    public int getCount() {
        return count;
    }

    public List<SubscriptionResult> getList() {
        return list;
    }
}
