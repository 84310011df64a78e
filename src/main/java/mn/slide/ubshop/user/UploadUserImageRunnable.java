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
 * picker result is given, it does nothing.
 */
final class UploadUserImageRunnable implements Runnable {
    final LoginActivity activity;
    final ChosenImage picker;

    UploadUserImageRunnable(LoginActivity activity, ChosenImage picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public final void run() {
        if(picker!= null){
            activity.pendingToken = "file://" + Uri.parse(picker.getFilePathOriginal()).getPath();
            activity.progressView.setVisibility(View.VISIBLE);
            final File file = new File(Uri.parse(activity.pendingToken).getPath());
            MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
            multipartTypedOutput.addPart("file", new TypedFile("application/octet-stream", file));
            multipartTypedOutput.addPart("id",new TypedString(activity.getUserData().getData().getId()+""));
            LoginActivity.connection.updateUserImage(multipartTypedOutput, new UploadUserImageCallback(this));
        }
    }
}
