/*
 * Fills the detail screen's changeView container from a list of changes, drawing one block per
 * change. Each block is a user header for the changer, followed by one product row for each
 * product that changer offered. Clicks on headers and rows go to ChangerUserClickListener and
 * ChangerProductClickListener, which reach the activity through this callback's activity field.
 * The shared state is the activity's hideView and changeView, which are touched from the Retrofit
 * callbacks.
 */
package mn.slide.ubshop.user.change;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.ProductRowView;
import mn.slide.ubshop.adapter.ProductRowViewInflater;
import mn.slide.ubshop.model.ChangeModel;
import mn.slide.ubshop.model.ProductBundle;
import mn.slide.ubshop.model.SuperModel;
import mn.slide.ubshop.service.ServiceConstants;
import mn.slide.ubshop.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChangerListCallback implements Callback {

    final ChangesToMeDetailActivity activity;

    ChangerListCallback(ChangesToMeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void failure(RetrofitError error) {
        // On failure the loading view is hidden and the error is reported. Existing rows stay.
        activity.hideView.setVisibility(View.GONE);
        de.greenrobot.event.EventBus.getDefault().post(error);
    }

    @Override
    public final void success(Object object, Response response) {
        // The response body is cast to SuperModel, and its data is treated as a List of
        // ChangeModel.
        SuperModel superModel = (SuperModel) object;
        activity.hideView.setVisibility(View.GONE);
        if (superModel != null && superModel.getData() != null) {
            // The old rows are cleared only when the new list has entries, so an empty list leaves
            // whatever was shown before in place.
            if (((List<ChangeModel>) superModel.getData()).size() > 0) {
                activity.changeView.removeAllViews();
                for (ChangeModel model : (List<ChangeModel>) superModel.getData()) {
                    // A change with no changer, or with a null or empty product list, gets no
                    // header and no rows. For example, a response with two changes, one lacking a
                    // changer and one offering three products, adds four views: one header and
                    // three rows.
                    if (model.getChanger() != null && model.getChangeProducts() != null && model.getChangeProducts()
                        .size() > 0) {
                        View v = activity.getLayoutInflater()
                            .inflate(R.layout.view_user, activity.changeView, false);
                        ImageView imageView = (ImageView) v.findViewById(R.id.profile_image);
                        TextView userTv = (TextView) v.findViewById(R.id.userNameTv);
                        v.findViewById(R.id.insertProductTv);
                        RatingBar ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
                        // Shows the changer's name, falling back to the email when the name is
                        // null.
                        if (model.getChanger()
                            .getName() != null) {
                            userTv.setText(model.getChanger()
                                .getName());
                        } else {
                            userTv.setText(model.getChanger()
                                .getEmail());
                        }
                        ratingBar.setRating(model.getChanger()
                            .getRate());
                        if (model.getChanger()
                            .getImage() != null) {
                            // The avatar is loaded only when an image path exists, by joining the
                            // server base URL and that path, so a changer without an image keeps
                            // the layout's default picture.
                            Glide.with(activity)
                                .load(ServiceConstants.serverUrl + model.getChanger()
                                    .getImage())
                                .into(imageView);
                        }
                        // Tapping the header opens the changer's profile, not the profile from
                        // getUser().
                        v.setOnClickListener(new ChangerUserClickListener(this, model));
                        activity.changeView.addView(v);
                        // Each offered product becomes a full-width row with a 5 dp margin above
                        // and below. The margin is converted to pixels per row through
                        // AppUtils.dpToPx.
                        for (ProductBundle productBundle : model.getChangeProducts()) {
                            ProductRowView rowView = ProductRowViewInflater.create(activity);
                            rowView.bind(productBundle.getProduct());
                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            int paddings = AppUtils.dpToPx(activity, 5);
                            p.setMargins(0, paddings, 0, paddings);
                            rowView.setLayoutParams(p);
                            rowView.setOnClickListener(new ChangerProductClickListener(this, productBundle));
                            activity.changeView.addView(rowView);
                        }
                    }
                }
            }
        }
    }

}
