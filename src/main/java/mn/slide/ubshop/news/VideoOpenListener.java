package mn.slide.ubshop.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import mn.slide.ubshop.model.news.Media;

/**
 * Opens a news video's link in whatever app views it (browser or video player). NewsDetailCallback
 * sets it only on media with a non-empty video link. The link is passed as it is, because video
 * ids are case-sensitive.
 */
final class VideoOpenListener implements android.view.View.OnClickListener {

    final NewsDetailCallback adapter;
    final Media media;

    VideoOpenListener(NewsDetailCallback adapter, Media media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(media.getVideo_link()));
        try {
            adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device views this link; the tap does nothing.
            Log.e("VideoOpenListener", "no viewer for " + media.getVideo_link(), e);
        }
    }
}
