/*
 * Tap handler for the outgoing list: opens ChangesToMeDetailActivity_ for the tapped item, passing
 * it as the parcelable "model" extra along with fromMe=true, which makes the detail screen request
 * the changes-from-me data for that product.
 */
package mn.slide.ubshop.user.change;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.ChangesToMe;
import mn.slide.ubshop.view.ItemClickSupport;

final class ChangesFromMeItemClickListener implements ItemClickSupport.OnItemClickListener {
    final ChangesFromMeActivity activity;

    ChangesFromMeItemClickListener(ChangesFromMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int position, View v) {
        ChangesToMe model = activity.adapter.getItem(position);
        Intent intent = new Intent(activity, ChangesToMeDetailActivity_.class);
        intent.putExtra("fromMe", true);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }
}
