/*
 * Resets one filter row on tap: the clear icon is hidden, the row's value text emptied, the
 * component's entry removed from the shared search parameters, and a fresh search started on the
 * owner's activity.
 */
package mn.slide.ubshop.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.SearchParameters;

final class ClearFieldClickListener implements View.OnClickListener
{
    private final RefineSearchCallback owner;
    private final ImageView icon;
    private final TextView valueView;
    private final Component component;

    ClearFieldClickListener(RefineSearchCallback owner, ImageView icon, TextView valueView, Component component)
    {
        this.owner = owner;
        this.icon = icon;
        this.valueView = valueView;
        this.component = component;
    }

    @Override
    public void onClick(View v)
    {
        //hide x icon. and icon
        icon.setVisibility(View.GONE);
        // Emptying the text matters because the option and price dialogs show their current
        // selection in this same view.
        valueView.setText("");
        //remove tag from searchparams
        SearchParameters.getInstance().removeComponent(component);
        //execute
        owner.activity.performSearch();
    }
}
