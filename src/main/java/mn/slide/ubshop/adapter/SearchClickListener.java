/*
 * Opens the search screen in special mode. On click it clears the shared search parameters, sets
 * the special flag and starts the search activity from the owner view's context.
 */
package mn.slide.ubshop.adapter;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.search.SearchActivity_;

final class SearchClickListener implements View.OnClickListener {
    final CategoryStackView owner;

    SearchClickListener(CategoryStackView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SearchParameters.getInstance().clearData();
        SearchParameters.getInstance().setIsSpecial(true);
        Intent intent = new Intent(owner.context, SearchActivity_.class);
        owner.context.startActivity(intent);
    }
}
