// Stand-in for the image chooser library's manager (the library is not served). choose() starts the
// system gallery (ACTION_GET_CONTENT image/*) or the camera (ACTION_IMAGE_CAPTURE into a file whose
// path it returns); submit() copies the picked image into the app's files, makes a thumbnail and
// hands both to the listener. Errors go to the listener's onError.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.kbeanie.imagechooser.exceptions.ChooserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {
    private static final int THUMBNAIL_SIZE = 240;

    private final Activity activity;
    private final int type;
    private ImageChooserListener listener;
    private String capturePath;

    public ImageChooserManager(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    private File folder() {
        File folder = new File(activity.getFilesDir(), "chooser");
        folder.mkdirs();
        return folder;
    }

    /** Deletes the copies and thumbnails of earlier choices. */
    public void clearOldFiles() {
        File[] files = folder().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Starts the gallery or the camera; for the camera, returns the path the photo is written to. */
    public String choose() throws ChooserException {
        if (listener == null) {
            throw new ChooserException("ImageChooserListener not set");
        }
        Intent intent;
        if (type == ChooserType.REQUEST_PICK_PICTURE) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            capturePath = null;
        } else if (type == ChooserType.REQUEST_CAPTURE_PICTURE) {
            capturePath = new File(folder(), "capture_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        } else {
            throw new ChooserException("Unknown chooser type " + type);
        }
        try {
            activity.startActivityForResult(intent, type);
        } catch (ActivityNotFoundException e) {
            throw new ChooserException(e);
        }
        return capturePath;
    }

    /** Restores the capture path after the activity was recreated. */
    public void reinitialize(String path) {
        capturePath = path;
    }

    /**
     * Copies the image, makes the thumbnail and calls the listener right away on the calling
     * thread, unlike the library, which processes the image on a background thread.
     */
    public void submit(int requestCode, Intent data) {
        try {
            File original;
            if (requestCode == ChooserType.REQUEST_CAPTURE_PICTURE && capturePath != null) {
                original = new File(capturePath);
                if (!original.isFile()) {
                    throw new IOException("No photo at " + capturePath);
                }
            } else if (data != null && data.getData() != null) {
                original = new File(folder(), "image_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(original)) {
                    if (in == null) {
                        throw new IOException("Cannot read " + data.getData());
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                throw new IOException("No image was chosen");
            }
            listener.onImageChosen(new ChosenImage(original.getAbsolutePath(), thumbnail(original)));
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
    }

    private String thumbnail(File original) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int largest = Math.max(bounds.outWidth, bounds.outHeight);
        options.inSampleSize = Math.max(1, largest / THUMBNAIL_SIZE);
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + original);
        }
        File thumbnail = new File(folder(), "thumb_" + original.getName());
        try (OutputStream out = new FileOutputStream(thumbnail)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        return thumbnail.getAbsolutePath();
    }
}
