/*
 * Card for one store in GenericListAdapter rows, whose child views are filled by its inflating
 * subclass. bind shows the store's logo if isMine is set, otherwise its cover, together with its
 * name. A click opens ShopDetailActivity_ for the user's own stores. For other stores it shows a
 * two-item menu handled by StoreCardMenuListener.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.service.ServiceConstants;
import mn.slide.ubshop.shop.ShopDetailActivity_;

public class StoreCard extends CardView implements View.OnClickListener {
    Context context;
    Store store;
    ImageView typeView;
    ImageView imageView;
    TextView titleView;
    LinearLayout mainView;

    public StoreCard(Context context) {
        super(context);
        this.context = context;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Converts 5dp to pixels for all four margins; at density 3.0, pad is 15.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        params.setMargins(pad, pad, pad, pad);
        setLayoutParams(params);
        setCardElevation(0);
        setOnClickListener(this);
    }

    /**
     * Requires mainView, imageView and titleView to be set, which StoreCardInflatedView.create
     * does before returning the card.
     */
    public final void bind(Store store) {
        this.store = store;
        mainView.setBackgroundResource(R.drawable.selector_row_view);
        if (store.isMine) {
            Glide.with(context)
                    .load(ServiceConstants.serverUrl + store.getLogo())
                    .centerCrop()
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(ServiceConstants.serverUrl + store.getCover())
                    .centerCrop()
                    .into(imageView);
        }
        titleView.setText(store.getName());
    }

    @Override
    public void onClick(View v) {
        if (store.isMine) {
            Intent intent = new Intent(context, ShopDetailActivity_.class);
            // Passes the store id under the extra key storeID.
            intent.putExtra("storeID", store.getId());
            context.startActivity(intent);
        } else {
            // The item order matters: StoreCardMenuListener treats index 1 as the location item
            // and any other index as a call.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                    .items(new String[]{
                            "Залгах",
                            "Байршил харах"
                    }).itemsCallback(new StoreCardMenuListener(this)).show();
        }
    }
}
