/*
 * Opens MediaActivity_ from a click. The captured item list goes as a parcelable array extra under
 * "data", the clicked position under "data1", and "isNews" is set to true. The adapter's activity
 * builds the intent and starts it.
 */
package mn.slide.ubshop.news;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import mn.slide.ubshop.product.MediaActivity_;

final class MediaOpenListener implements android.view.View.OnClickListener {

    final NewsDetailCallback adapter;
    final ArrayList items;
    final int position;

    MediaOpenListener(NewsDetailCallback adapter, ArrayList items, int position) {
        this.adapter = adapter;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MediaActivity_.class);
        intent.putExtra("isNews", true);
        intent.putParcelableArrayListExtra("data", items);
        intent.putExtra("data1", position);
        adapter.activity.startActivity(intent);
    }
}
