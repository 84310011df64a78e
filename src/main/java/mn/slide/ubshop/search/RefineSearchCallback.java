/*
 * Receives the server's list of refinement components and adds rows for them to the activity's
 * componentContainer, each followed by a divider. Select and radio types that have values get a
 * summary row whose tap listener receives the value names as an array. Number and float types get
 * a summary row for a range, and the row's value and clear views are attached to the component so
 * other listeners can reach them. Checkbox types become a plain CheckBox. The show-more divider is
 * shown only when the list is non-empty.
 */
package mn.slide.ubshop.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.ComponentValue;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RefineSearchCallback implements Callback {
    final SearchActivity activity;

    RefineSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void failure(RetrofitError error) {
        // On failure nothing is added to the container; only the divider is hidden.
        activity.localShowMoreDivider.setVisibility(View.GONE);
    }

    @Override
    public final void success(Object responseObject, Response response) {
        SuperModel resultModel = (SuperModel) responseObject;
        // The data is cast to a raw List; a null model, null data or empty list all go to the else
        // branch, which hides the divider as failure does.
        if (resultModel != null && resultModel.getData() != null && ((List) resultModel.getData()).size() > 0) {
            activity.localShowMoreDivider.setVisibility(View.VISIBLE);
            LayoutInflater inflater = activity.getLayoutInflater();
            for (Component component : (List<Component>) resultModel.getData()) {
                // These are separate ifs rather than else-ifs, but each component has one type
                // string and the strings differ, so at most one block runs. Select or radio
                // components with no values get no row.
                if ((component.getType().equalsIgnoreCase("select") || component.getType().equalsIgnoreCase("radio"))
                        && component.getComponentVals() != null && component.getComponentVals().size() > 0) {
                    // Inflating with attachToRoot false takes layout params from the container
                    // without adding the view; the addView calls below attach the row and then its
                    // divider, in that order.
                    View detailView = inflater.inflate(R.layout.search_refine_detail_summary, activity.componentContainer, false);
                    View divider = inflater.inflate(R.layout.refine_panel_item_divider, activity.componentContainer, false);
                    TextView titleView = (TextView) detailView.findViewById(R.id.row_title);
                    TextView valueView = (TextView) detailView.findViewById(R.id.row_value);
                    ImageView imageView = (ImageView) detailView.findViewById(R.id.clearFilter);
                    titleView.setText(component.getName());
                    activity.componentContainer.addView(detailView);
                    activity.componentContainer.addView(divider);
                    // Names are copied in list order, so items[i] matches value i; three values
                    // fill items[0] to items[2].
                    int len = component.getComponentVals().size();
                    CharSequence[] items = new CharSequence[len];
                    int position = 0;
                    for (ComponentValue componentValue : component.getComponentVals()) {
                        items[position] = componentValue.getName();
                        position++;
                    }
                    detailView.setOnClickListener(new ComponentOptionClickListener(this, component, items, imageView, valueView));
                    imageView.setOnClickListener(new ClearComponentClickListener(this, imageView, valueView, component));
                }
                if (component.getType().equalsIgnoreCase("number") || component.getType().equalsIgnoreCase("float")) {
                    View detailView = inflater.inflate(R.layout.search_refine_detail_summary, activity.componentContainer, false);
                    View divider = inflater.inflate(R.layout.refine_panel_item_divider, activity.componentContainer, false);
                    TextView titleView = (TextView) detailView.findViewById(R.id.row_title);
                    TextView valueView = (TextView) detailView.findViewById(R.id.row_value);
                    ImageView imageView = (ImageView) detailView.findViewById(R.id.clearFilter);
                    // Attaching the views lets ClearFilterClickListener and
                    // PriceLimitDialogCallback update this row through getClearFilter and
                    // getRow_value; the select and radio rows above do not set them.
                    component.setClearFilter(imageView);
                    component.setRow_value(valueView);
                    titleView.setText(component.getName());
                    activity.componentContainer.addView(detailView);
                    activity.componentContainer.addView(divider);
                    String priceMinMax = null;
                    if (SearchParameters.getInstance().getComponent() != null && SearchParameters.getInstance().getComponent().containsKey(component)) {
                        priceMinMax = (String) SearchParameters.getInstance().getValue(component);
                    }
                    // Shows the raw stored string, e.g. "100,500", not the "100 - 500" text the
                    // dialog callback writes after a new choice.
                    if (priceMinMax != null)
                        valueView.setText(priceMinMax);
                    detailView.setOnClickListener(new PriceRangeClickListener(this, component, imageView, valueView));
                    imageView.setOnClickListener(new ClearFieldClickListener(this, imageView, valueView, component));
                }
                if (component.getType().equalsIgnoreCase("checkbox")) {
                    // No stored value is read here, so the new checkbox starts unchecked whatever
                    // SearchParameters holds.
                    CheckBox checkBox = new CheckBox(activity);
                    checkBox.setText(component.getName());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // 5 dp converted to pixels for the device density is used as the left, top and
                    // bottom margin; the right margin is 0.
                    int left = AppUtils.dpToPx(activity, 5);
                    layoutParams.setMargins(left, left, 0, left);
                    checkBox.setLayoutParams(layoutParams);
                    checkBox.setOnCheckedChangeListener(new ComponentCheckChangeListener(this, component, checkBox));
                    View divider = inflater.inflate(R.layout.refine_panel_item_divider, activity.componentContainer, false);
                    activity.componentContainer.addView(checkBox);
                    activity.componentContainer.addView(divider);
                }
            }
        } else {
            activity.localShowMoreDivider.setVisibility(View.GONE);
        }
    }
}
