/*
 * Handles the response to the full-article request from NewsDetailActivity and fills that screen.
 * On success it stores the returned NewsItem, renders its body as styled HTML in the WebView,
 * splits its medias into images and videos and inflates one view per item into the matching
 * container, hiding a container that gets none. On success or failure it hides loadingView.
 */
package mn.slide.ubshop.news;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SuperModel;
import mn.slide.ubshop.model.news.Media;
import mn.slide.ubshop.model.news.NewsItem;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NewsDetailCallback implements Callback{
    final NewsDetailActivity activity;
    NewsDetailCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        SuperModel responseModel = (SuperModel) o;
        // A null response or null data skips all rendering; only the loading view is hidden.
        if (responseModel != null && responseModel.getData() != null) {
            this.activity.newsItem = (NewsItem) responseModel.getData();
            // The style block sets a Roboto font and justified text ahead of the article HTML.
            String htmlData =
                    "<style> @font-face { font-family: \"Roboto\"; src: url('Roboto-Light.ttf');} body {font-family: 'Roboto';text-align:justify;} </style>" +
                            this.activity.newsItem.getBody().getContent();
            // The asset base URL lets the relative Roboto-Light.ttf in the style resolve to the
            // app's assets folder.
            this.activity.contentWebView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "UTF-8", null);
            if (this.activity.newsItem.getMedias() != null && this.activity.newsItem.getMedias().size() > 0) {
                LayoutInflater inflater = this.activity.getLayoutInflater();

                List<Media> videos = new ArrayList<>();
                ArrayList<Media> images = new ArrayList<>();
                for (int i = 0; i < this.activity.newsItem.getMedias().size(); i++) {
                    Media media = this.activity.newsItem.getMedias().get(i);
                    // A non-empty video link makes a media a video even if it has a big image;
                    // media with neither is skipped. For example, video_link empty and big set
                    // gives an image.
                    if (media.getVideo_link() != null && media.getVideo_link().length() > 0) {
                        videos.add(media);
                    } else if(media.getBig() != null && media.getBig().length()>0) {
                        images.add(media);
                    }
                }
                if (images.size() > 0) {
                    // Old slides are removed first so a repeated response does not add duplicates.
                    this.activity.mediaContainer.removeAllViews();
                    for (int i = 0; i < images.size(); i++) {
                        Media media = images.get(i);

                        View slideView = inflater.inflate(R.layout.atom_thumbnail_slideshow_slide, this.activity.mediaContainer, false);
                        ImageView slideImageView = (ImageView) slideView;

                        this.activity.mediaContainer.addView(slideImageView);
                        if (media.getBig() != null && media.getBig().length()>0) {
                            Glide.with(this.activity).load(media.getBig()).centerCrop().into(slideImageView);
                        }

                        final int position = i;
                        // Each slide's listener gets the whole image list plus its own index.
                        slideView.setOnClickListener(new MediaOpenListener(this, images, position));
                    }
                } else {
                    this.activity.mediaContainer.setVisibility(View.GONE);
                }

                if (videos.size() > 0) {
                    this.activity.videoContainer.removeAllViews();

                    for (int i = 0; i < videos.size(); i++) {
                        Media video = videos.get(i);
                        // The throwaway LinearLayout only supplies layout parameters for
                        // inflation; the view is then added to videoContainer.
                        View videoView = inflater.inflate(R.layout.item_pager_video, new LinearLayout(this.activity), false);
                        this.activity.videoContainer.addView(videoView);

                        videoView.setOnClickListener(new VideoOpenListener(this, video));
                    }
                } else {
                    this.activity.videoContainer.setVisibility(View.GONE);
                }
            } else {
                this.activity.videoContainer.setVisibility(View.GONE);
                this.activity.mediaContainer.setVisibility(View.GONE);
            }

        }
        // Hidden whether or not data arrived.
        this.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failed request leaves the screen as set up and only removes the indicator.
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
