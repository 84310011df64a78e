/*
 * Turns a tapped subscription back into a search: the shared SearchParameters singleton is
 * cleared, filled with the subscription's string and category where present, and SearchActivity_
 * is opened to read them.
 */
package mn.slide.ubshop.user.subscription;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.SubscriptionResult;
import mn.slide.ubshop.search.SearchActivity_;

final class SubscriptionClickListener implements AdapterView.OnItemClickListener {
    final SubsListActivity activity;

    SubscriptionClickListener(SubsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // Clearing first keeps criteria from an earlier search from mixing with this
        // subscription's; a subscription with no category leaves the category unset rather than
        // carried over.
        SearchParameters.getInstance().clearData();
        SubscriptionResult sResult = activity.subscriptions.get(position);
        if (sResult.getString() != null) {
            SearchParameters.getInstance().setStr(sResult.getString());
        }
        if (sResult.getRelation() != null) {
            SearchParameters.getInstance().setCategory(sResult.getRelation());
        }
        Intent intent = new Intent(activity, SearchActivity_.class);
        activity.startActivity(intent);
    }
}
