/*
 * Grid card for one store: full width with 5dp margins on each side. A click opens
 * ShopDetailActivity_ with the store id under the key storeID. Its child views and its store are
 * assigned from outside, by StoreGridCardView and by StoreGridAdapter.onBindViewHolder.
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

import mn.slide.ubshop.model.Store;
import mn.slide.ubshop.shop.ShopDetailActivity_;

public class StoreGridCard extends CardView implements View.OnClickListener {
    Context context;
    Store store;
    ImageView typeView;
    ImageView imageView;
    TextView titleView;
    LinearLayout mainView;

    public StoreGridCard(Context context) {
        super(context);
        this.context = context;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        params.setMargins(pad, pad, pad, pad);
        setLayoutParams(params);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Requires store to have been set by binding; a click before that would reach a null
        // store.
        Intent intent = new Intent(context, ShopDetailActivity_.class);
        intent.putExtra("storeID", store.getId());
        context.startActivity(intent);
    }
}
