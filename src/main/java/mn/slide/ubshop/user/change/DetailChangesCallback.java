/*
 * Fills the detail screen's changeView container with the change requests made for the user's
 * products. Each block shows the requesting user's header, the requested product, a separator row,
 * and then one row per product offered in exchange. Clicks are routed to ChangeUserClickListener,
 * ChangeProductClickListener and ProductBundleClickListener, all of which reach the activity
 * through this callback. Like ChangerListCallback, it shares the activity's hideView and
 * changeView.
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

final class DetailChangesCallback implements Callback {

    final ChangesToMeDetailActivity activity;

    DetailChangesCallback(ChangesToMeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void failure(RetrofitError error) {
        // On failure the loading view is hidden and the error is reported. Rows already shown
        // stay.
        activity.hideView.setVisibility(View.GONE);
        de.greenrobot.event.EventBus.getDefault().post(error);
    }

    @Override
    public final void success(Object object, Response response) {
        SuperModel superModel = (SuperModel) object;
        activity.hideView.setVisibility(View.GONE);
        if (superModel != null && superModel.getData() != null) {
            // The container is cleared only when the list is non-empty, so an empty response keeps
            // the earlier rows.
            if (((List<ChangeModel>) superModel.getData()).size() > 0) {
                activity.changeView.removeAllViews();
                for (ChangeModel model : (List<ChangeModel>) superModel.getData()) {
                    // A change without a user, or with no offered products, draws nothing. That
                    // check also makes the later getUser() calls non-null.
                    if (model.getUser() != null && model.getChangeProducts() != null && model.getChangeProducts()
                        .size() > 0) {
                        View v = activity.getLayoutInflater()
                            .inflate(R.layout.view_user, activity.changeView, false);
                        ImageView imageView = (ImageView) v.findViewById(R.id.profile_image);
                        TextView userTv = (TextView) v.findViewById(R.id.userNameTv);
                        v.findViewById(R.id.insertProductTv);
                        RatingBar ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
                        // Any exception while filling in the name or the rating is swallowed. The
                        // block is still added, possibly with a blank name or the default rating.
                        try {
                            if (model.getUser()
                                .getName() != null) {
                                userTv.setText(model.getUser()
                                    .getName());
                            } else {
                                // With no name, only the part of the email before "@" is shown, so
                                // an email such as name@host displays as "name".
                                userTv.setText(model.getUser()
                                    .getEmail()
                                    .split("@")[0]);
                            }
                            ratingBar.setRating(model.getUser()
                                .getRate());
                        } catch (Exception ex) {
                            // Ignore incomplete user data
                        }
                        // The avatar URL is the server base URL followed by the image path, and it
                        // is loaded only when that path exists.
                        if (model.getUser()
                            .getImage() != null) {
                            Glide.with(activity)
                                .load(ServiceConstants.serverUrl + model.getUser()
                                    .getImage())
                                .into(imageView);
                        }
                        v.setOnClickListener(new ChangeUserClickListener(this, model));
                        activity.changeView.addView(v);
                        // The product being asked for in this change is drawn first, and a tap on
                        // it opens its own detail screen.
                        ProductRowView productRowView = ProductRowViewInflater.create(activity);
                        productRowView.bind(model.getProduct());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        int padding = AppUtils.dpToPx(activity, 5);
                        params.setMargins(0, padding, 0, padding);
                        productRowView.setLayoutParams(params);
                        productRowView.setOnClickListener(new ChangeProductClickListener(this, model));
                        activity.changeView.addView(productRowView);
                        // A row from the row_changes_from_me layout is placed between the
                        // requested product and the offered ones. For example, a change with two
                        // offered products adds five views: the header, the product, this
                        // separator and two rows.
                        View changesRow = activity.getLayoutInflater()
                            .inflate(R.layout.row_changes_from_me, activity.changeView, false);
                        activity.changeView.addView(changesRow);
                        // Each offered product gets its own full-width row with a 5 dp vertical
                        // margin, opening that product's detail screen when tapped.
                        for (ProductBundle productBundle : model.getChangeProducts()) {
                            ProductRowView rowView = ProductRowViewInflater.create(activity);
                            rowView.bind(productBundle.getProduct());
                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            int paddings = AppUtils.dpToPx(activity, 5);
                            p.setMargins(0, paddings, 0, paddings);
                            rowView.setLayoutParams(p);
                            rowView.setOnClickListener(new ProductBundleClickListener(this, productBundle));
                            activity.changeView.addView(rowView);
                        }
                    }
                }
            }
        }
    }

}
