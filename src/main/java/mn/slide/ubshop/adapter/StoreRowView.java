/*
 * Full-width horizontal row with a store's cover image, name and a checkbox. Tapping the row flips
 * the checkbox and the store's isMine flag together. bind expects logoView, nameView and checkBox
 * to be assigned already.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.service.ServiceConstants;

public class StoreRowView extends LinearLayout implements View.OnClickListener {
    Context context;
    ImageView logoView;
    TextView nameView;
    public CheckBox checkBox;

    private Store store;

    public StoreRowView(Context context) {
        super(context);
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.selector_row_view);
        setOnClickListener(this);
    }

    public final void bind(Store store) {
        this.store = store;
        // Shows the name after a fixed label prefix.
        nameView.setText("Нэр: " + store.getName());
        // With no cover, any pending load is replaced and the image view is emptied.
        if (store.getCover() != null && store.getCover().length() > 0) {
            Glide.with(context)
                    .load(ServiceConstants.serverUrl + store.getCover())
                    .into(logoView);
        } else {
            Glide.with(context)
                    .load((String) null)
                    .into(logoView);
        }
    }

    @Override
    public void onClick(View v) {
        // isMine takes the new checked state. Because the box is read before it is toggled, an
        // unchecked box sets isMine true and then becomes checked.
        store.isMine = !checkBox.isChecked();
        checkBox.setChecked(!checkBox.isChecked());
    }
}
