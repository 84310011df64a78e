/*
 * Tile for one product image in a strip driven by ProductImageAdapter. bind shows either a server
 * image, with a main badge taken from the server record, or a local thumbnail loaded as a bitmap
 * into UploadImageTarget. A click asks the server to make the image the main one, and deleteImage
 * asks it to remove the image. Both actions first require network access, no image in the adapter
 * still uploading, and this image not uploading. If a check fails they show a dialog and stop.
 * Replies go to SetMainImageCallback or DeleteImageCallback, each given this tile.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.connection.ServiceClient;
import mn.slide.ubshop.connection.UbShopConnection;
import mn.slide.ubshop.model.ProductImageParam;
import mn.slide.ubshop.service.ServiceConstants;

public class ProductImageView extends FrameLayout implements View.OnClickListener {
    Context context;
    ImageView imageView;

    TextView mainBadge;
    ProductImageParam imageParam;
    ProgressBar progressBar;

    ProductImageAdapter imageListProvider;

    /**
     * Each tile takes its own UbShopConnection reference from the ServiceClient singleton when it
     * is constructed.
     */
    UbShopConnection connection = ServiceClient.getInstance().getClient(UbShopConnection.class);

    public ProductImageView(Context context) {
        super(context);
        this.context = context;
        setOnClickListener(this);
    }

    final void deleteImage() {
        if (!AppUtils.isNetworkAvailable(context)) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                    .content(getResources().getString(R.string.check_internet))
                    .positiveText(R.string.agree)
                    .show();
            return;
        }
        // Scans every image the adapter holds, and a single upload in progress anywhere blocks the
        // delete.
        boolean isUploading = false;
        for (ProductImageParam img : imageListProvider.getImages()) {
            if (img.isUploading) {
                isUploading = true;
                break;
            }
        }
        if (isUploading) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                    .content("Бүх зураг хуулагдсаны дараа энэ үйлдийг хийнэ үү")
                    .positiveText(R.string.agree)
                    .show();
        } else {
            // this image
            if (imageParam.isUploading) {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                        .content("Энэ үйлдэл одоогоор идэвхгүй байна")
                        .positiveText(R.string.agree)
                        .show();
            } else {
                // Deletion is keyed by the server image id, and the outcome is handled by
                // DeleteImageCallback.
                connection.removeProductImage(imageParam.productImage.getId(), new DeleteImageCallback(this));
            }
        }
    }

    /**
     * Expects progressBar, mainBadge and imageView to be assigned before the first bind. It must
     * also run before a click or deleteImage, since both read imageParam and imageListProvider.
     */
    public final void bind(ProductImageParam param, ProductImageAdapter productImageAdapter) {
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 5dp left margin spaces the tiles apart; at density 2.0 this is 10px.
        params.setMargins(AppUtils.dpToPx(context, 5), 0, 0, 0);

        setLayoutParams(params);

        imageParam = param;
        imageListProvider = productImageAdapter;
        if (imageParam.productImage != null) {
            // The server flag overwrites any local isMain, so the badge matches the stored main
            // image.
            imageParam.isMain = imageParam.productImage.isIs_main();
            progressBar.setVisibility(GONE);
            if (imageParam.productImage.isIs_main()) {
                mainBadge.setVisibility(VISIBLE);
            } else {
                mainBadge.setVisibility(GONE);
            }
            Glide.with(context)
                    .load(ServiceConstants.serverUrl + imageParam.productImage.getDump_link())
                    .centerCrop()
                    .into(imageView);
        } else { // thumb image
            if (imageParam.isMain) {
                mainBadge.setVisibility(VISIBLE);
            } else {
                mainBadge.setVisibility(GONE);
            }
            // A thumbnail has no server record yet, so its URL is loaded as is, as a bitmap, into
            // target, where UploadImageTarget receives it.
            Glide.with(context)
                    .load(imageParam.thumbImageUrl)
                    .asBitmap()
                    .into(target);
        }
    }

    /**
     * Created along with the view, so it exists before bind uses it. It holds a reference to this
     * tile.
     */
    private com.bumptech.glide.request.target.SimpleTarget target = new UploadImageTarget(this);

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(context)) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                    .content(getResources().getString(R.string.check_internet))
                    .positiveText(R.string.agree)
                    .show();
            return;
        }
        // Applies the same gating as deleteImage: network first, then all images idle, then this
        // image idle.
        boolean isUploading = false;
        for (ProductImageParam img : imageListProvider.getImages()) {
            if (img.isUploading) {
                isUploading = true;
                break;
            }
        }
        if (isUploading) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                    .content("Бүх зураг хуулагдсаны дараа энэ үйлдийг хийнэ үү")
                    .positiveText(R.string.agree)
                    .show();
        } else {
            // this image
            if (imageParam.isUploading) {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                        .content("Энэ үйлдэл одоогоор идэвхгүй байна")
                        .positiveText(R.string.agree)
                        .show();
            } else {
                // Sets the main image by server image id, and SetMainImageCallback receives the
                // reply together with this tile.
                connection.setProductMainImage(imageParam.productImage.getId(), new SetMainImageCallback(this));
            }
        }
    }
}
