package mn.slide.ubshop.search;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.user.subscription.CreateSubsActivity_;

/**
 * A click opens the subscription form for the search shown; the form reads its filters from
 * SearchParameters.
 */
final class SubscribeClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SubscribeClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, CreateSubsActivity_.class));
    }
}
