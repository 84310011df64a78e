package mn.slide.ubshop.addProduct;

import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import mn.slide.ubshop.model.Product;

/**
 * Shares a product as a link through the Facebook share dialog that the activity owns. The link's
 * title is the product title, and its URL ends in the product id. When ShareDialog.canShow reports
 * that link content cannot be shown, the click does nothing.
 */
final class FacebookShareClickListener implements View.OnClickListener {
    final ProductAddActivity activity;
    final Product product;

    FacebookShareClickListener(ProductAddActivity activity, Product product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(product.getTitle())
                    .setContentUrl(Uri.parse("https://store.example/p/" + product.getId()))
                    .build();

            activity.shareDialog.show(linkContent);
        }
    }
}
