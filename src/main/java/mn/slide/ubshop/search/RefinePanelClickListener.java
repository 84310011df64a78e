package mn.slide.ubshop.search;

import android.view.View;

/**
 * A click opens the refine panel (the drawer at the end edge of the search screen).
 */
final class RefinePanelClickListener implements View.OnClickListener {
    final SearchActivity activity;

    RefinePanelClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openRefinePanel();
    }
}
