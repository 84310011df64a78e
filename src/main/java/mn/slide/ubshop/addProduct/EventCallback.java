/*
 * Fills the event section from the server's event list. Each Event becomes a checkbox with an icon
 * fetched from the server, is added to activity.eventContainer and is recorded in
 * activity.eventCheckBoxes, keyed by the Event. When an edited product already has events, their
 * boxes start checked. Errors go to the EventBus, and the progress layout is hidden in both
 * callbacks.
 */
package mn.slide.ubshop.addProduct;

import android.view.View;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;

import java.util.Iterator;
import java.util.List;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.model.Event;
import mn.slide.ubshop.model.ProductEvent;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;
import mn.slide.ubshop.service.ServiceConstants;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import de.greenrobot.event.EventBus;

final class EventCallback implements Callback<SuperModel<List<Event>>> {
    final ProductAddActivity activity;

    EventCallback(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void failure(RetrofitError error) {
        EventBus.getDefault().post(error);
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void success(SuperModel<List<Event>> model, Response response) {
        // A server error is posted but does not stop processing; any data in the same response is
        // still used.
        if(model.getError() != null && model.getError().length() > 0) {
            SuperError error = new SuperError(model.getError());
            EventBus.getDefault().post(error);
        }

        if((model.getData() != null) && (model.getData().size() > 0)) {
            AppDataHolder.getInstance().setEvents(model.getData());
            // The map and the container are cleared together, so a reload replaces the boxes
            // instead of stacking them; an empty or missing list leaves the earlier boxes in
            // place.
            activity.eventCheckBoxes.clear();
            activity.eventContainer.removeAllViews();

            boolean isEditMode = ((activity.product != null) && (activity.product.getProductEvents() != null) && (activity.product.getProductEvents().size() > 0))?true:false;

            for (Event event : model.getData()) {
                CheckBox checkBox = new CheckBox(activity);
                checkBox.setText(event.getName());

                // The icon loads asynchronously from serverUrl plus the event's icon path.
                // EventIconTarget puts it on the box when it arrives, so the box is shown first
                // without one.
                Glide.with(activity).load(ServiceConstants.serverUrl+event.getIcon()).asBitmap().into(new EventIconTarget(this, checkBox));

                if (isEditMode) {
                    Iterator productEvents = activity.product.getProductEvents().iterator();

                    while (productEvents.hasNext()) {
                        ProductEvent productEvent = (ProductEvent) productEvents.next();
                        // A box is checked when any of the product's events has this event's id.
                        if (event.getId() == productEvent.getEvent().getId()) {
                            checkBox.setChecked(true);
                            break;
                        }
                    }
                }

                activity.eventCheckBoxes.put(event, checkBox);

                activity.eventContainer.addView(checkBox);
            }
        }

        activity.progressLayout.setVisibility(View.GONE);
    }
}
