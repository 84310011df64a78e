/*
 * Reacts to a tap on a top-event row by resetting the shared SearchParameters singleton, adding
 * the stack's top event as the only filter, and opening SearchActivity_ from the adapter's
 * context.
 */
package mn.slide.ubshop.adapter;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.Stack;
import mn.slide.ubshop.search.SearchActivity_;

final class TopEventClickListener implements View.OnClickListener {

    final StackAdapter owner;
    final Stack stack;

    TopEventClickListener(StackAdapter owner, Stack stack) {
        this.owner = owner;
        this.stack = stack;
    }

    public final void onClick(View view) {

        // clear first
        SearchParameters.getInstance().clearData();

        // add event
        SearchParameters.getInstance().addEvent(stack.getTop_event());

        Intent intent = new Intent(owner.context, SearchActivity_.class);
        owner.context.startActivity(intent);
    }
}
