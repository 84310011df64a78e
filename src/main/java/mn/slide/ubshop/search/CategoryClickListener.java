/*
 * Opens the category picker for a search, passing the current category and the category counts
 * from the latest search facets.
 */
package mn.slide.ubshop.search;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import mn.slide.ubshop.model.CatID;
import mn.slide.ubshop.model.SearchParameters;

final class CategoryClickListener implements View.OnClickListener {
    final SearchActivity activity;

    CategoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, CategorySectionActivity_.class);
        // With no category chosen, the "category" extra is left out.
        if (SearchParameters.getInstance().getCategory() != null) {
            intent.putExtra("category", SearchParameters.getInstance().getCategory());
        }
        if (this.activity.facets != null && this.activity.facets.getCategory() != null) {
            String[] explode;
            CatID catID;
            ArrayList<CatID> catIds = new ArrayList();
            for (String s : this.activity.facets.getCategory().keySet()) {
                // Facet keys are split on "_" and the second part is the category id, so "c_12"
                // with count 5 gives CatID 12 with count 5. Keys without "_" are skipped, and a
                // non-numeric second part throws NumberFormatException.
                explode = s.split("_");
                if (explode.length > 1) {
                    catID = new CatID();
                    catID.setId(Integer.parseInt(explode[1]));
                    catID.setCount(this.activity.facets.getCategory().get(s));
                    catIds.add(catID);
                }
            }
            intent.putExtra("data", catIds);
        }
        // The picker's result comes back to the activity's onActivityResult under request code
        // 20000.
        this.activity.startActivityForResult(intent, 20000);
    }
}
