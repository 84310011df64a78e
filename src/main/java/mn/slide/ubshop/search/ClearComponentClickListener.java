/*
 * Clears one refine-search filter when its clear icon is tapped: it hides the icon, blanks the
 * shown value, drops the component from the shared search parameters and reruns the search through
 * the owning callback's activity.
 */
package mn.slide.ubshop.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.SearchParameters;

final class ClearComponentClickListener implements View.OnClickListener
{
    private final RefineSearchCallback owner;
    private final ImageView icon;
    private final TextView valueView;
    private final Component component;

    ClearComponentClickListener(RefineSearchCallback owner, ImageView icon, TextView valueView, Component component)
    {
        this.owner = owner;
        this.icon = icon;
        this.valueView = valueView;
        this.component = component;
    }

    @Override
    public void onClick(View v)
    {
        // The removal has to happen before performSearch, otherwise the rerun query would still
        // include the cleared component.
        icon.setVisibility(View.GONE);
        valueView.setText("");
        //remove Value set for that tag from searchparams
        SearchParameters.getInstance().removeComponent(component);
        //apply change
        owner.activity.performSearch();
    }
}
