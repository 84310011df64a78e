/*
 * Opens a Twitter compose page with the product title and product link filled in. When an
 * installed app handles it, the page opens in that app.
 */
package mn.slide.ubshop.addProduct;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.model.Product;

final class TwitterShareClickListener implements View.OnClickListener {
    final ProductAddActivity activity;
    final Product product;

    TwitterShareClickListener(ProductAddActivity activity, Product product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The title and link are URL-encoded separately, so spaces or ampersands in the title
        // cannot break the query string.
        String textPlusUrl =
                String.format("https://twitter.com/intent/tweet?text=%s&url=%s",
                        AppUtils.urlEncode(product.getTitle()),
                        AppUtils.urlEncode("https://store.example/p/" + product.getId())
                );
        Intent tweetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(textPlusUrl));

        // Narrow down to official Twitter app, if available:
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(tweetIntent, 0)) {
            // Lower-casing makes the package prefix check case-insensitive.
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                tweetIntent.setPackage(info.activityInfo.packageName);
            }
        }

        activity.startActivity(tweetIntent);
    }
}
