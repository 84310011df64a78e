/*
 * Turns an image picked through the imagechooser library into a multipart request sent through the
 * connection held statically by LoginActivity. It first stores the picked path on the activity and
 * shows its progress view; UploadUserImageCallback then handles the server's answer.
 */
package mn.slide.ubshop.user;

import android.net.Uri;
import android.view.View;

import com.kbeanie.imagechooser.api.ChosenImage;

import java.io.File;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Uploads the picked image as multipart part "file" plus the user's id as part "id". When no
 * image result is given, it does nothing.
 */
final class UploadUserImageRunnable implements Runnable {
    final LoginActivity activity;
    final ChosenImage image;

    UploadUserImageRunnable(LoginActivity activity, ChosenImage image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void run() {
        if(image!= null){
            activity.imagePath = "file://" + Uri.parse(image.getFilePathOriginal()).getPath();
            activity.progressView.setVisibility(View.VISIBLE);
            final File file = new File(Uri.parse(activity.imagePath).getPath());
            MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
            multipartTypedOutput.addPart("file", new TypedFile("application/octet-stream", file));
            // The id part is the logged-in user's id rendered as decimal text by string
            // concatenation.
            multipartTypedOutput.addPart("id",new TypedString(activity.getUserData().getData().getId()+""));
            LoginActivity.connection.updateUserImage(multipartTypedOutput, new UploadUserImageCallback(this));
        }
    }
}
