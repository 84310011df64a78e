/*
 * Opens the search screen filtered by one stack's event. On click it clears the shared search
 * parameters, adds this stack's event to them and starts the search activity from the owner view's
 * context.
 */
package mn.slide.ubshop.adapter;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.Stack;
import mn.slide.ubshop.search.SearchActivity_;

final class EventFilterClickListener implements View.OnClickListener {
    final CategoryStackView owner;
    final Stack stack;

    EventFilterClickListener(CategoryStackView owner, Stack stack) {
        this.owner = owner;
        this.stack = stack;
    }

    @Override
    public final void onClick(View view) {
        SearchParameters.getInstance().clearData();
        SearchParameters.getInstance().addEvent(stack.getEvent());
        Intent intent = new Intent(owner.context, SearchActivity_.class);
        owner.context.startActivity(intent);
    }
}
