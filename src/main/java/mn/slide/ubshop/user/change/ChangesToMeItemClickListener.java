/*
 * Tap handler for the incoming list: opens ChangesToMeDetailActivity_ with the tapped adapter item
 * as the "model" extra and no "fromMe" extra, so the detail screen keeps fromMe false and requests
 * the changes-to-me data.
 */
package mn.slide.ubshop.user.change;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mn.slide.ubshop.model.ChangesToMe;
import mn.slide.ubshop.view.ItemClickSupport;

final class ChangesToMeItemClickListener implements ItemClickSupport.OnItemClickListener {
    final ChangesToMeActivity activity;

    ChangesToMeItemClickListener(ChangesToMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int position, View v) {
        ChangesToMe model = activity.adapter.getItem(position);
        Intent intent = new Intent(activity, ChangesToMeDetailActivity_.class);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }
}
