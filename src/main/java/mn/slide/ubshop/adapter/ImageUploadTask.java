/*
 * Uploads a product image on a background thread and updates the owning ProductImageView with the
 * result. onPreExecute shows the item's progress bar. doInBackground builds a multipart body from
 * the file plus the item's is_main flag and calls uploadImage on the connection. onPostExecute
 * posts any server error on the EventBus. When data comes back, it clears the uploading flag,
 * hides the progress bar and stores the returned ProductImage.
 */
package mn.slide.ubshop.adapter;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import de.greenrobot.event.EventBus;

import java.io.File;

import mn.slide.ubshop.model.ProductImage;
import mn.slide.ubshop.model.SuperError;
import mn.slide.ubshop.model.SuperModel;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

final class ImageUploadTask extends AsyncTask {
    final ProductImageView item;

    private ImageUploadTask(ProductImageView item)
    {
        super();
        this.item = item;
    }

    /**
     * The byte argument is ignored; this constructor only passes the item on to the private one.
     */
    ImageUploadTask(ProductImageView item, byte unused)
    {
        this(item);
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // Only the first parameter is read; it must be a String array holding a URI whose path
        // names a local file.
        Uri uri = Uri.parse(((String[]) params)[0]);
        File file = new File(uri.getPath());
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        multipartTypedOutput.addPart("file", new TypedFile("application/octet-stream", file));
        // Concatenating with an empty string sends the boolean as the text true or false.
        multipartTypedOutput.addPart("is_main", new TypedString(this.item.imageParam.isMain + ""));
        return this.item.connection.uploadImage(multipartTypedOutput);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        SuperModel model = (SuperModel) result;
        super.onPostExecute(model);

        if(model.getError() != null && model.getError().length() > 0){
            SuperError se = new SuperError(model.getError());
            EventBus.getDefault().post(se);
        }

        // With no data the progress bar stays visible and isUploading stays true.
        if(model.getData() != null){
            this.item.imageParam.isUploading = false;
            this.item.progressBar.setVisibility(View.GONE);
            this.item.imageParam.productImage = (ProductImage)model.getData();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        this.item.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onProgressUpdate(Object[] values)
    {
    }
}
