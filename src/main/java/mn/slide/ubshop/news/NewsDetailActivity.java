/*
 * Shows one news article: the header image and title come from the NewsItem passed in, and the
 * body and media arrive from a request for the full article. NewsDetailActivity_ binds the views
 * and calls setUpViews, which configures the WebView and starts the request; NewsDetailCallback
 * then fills the WebView and media containers and hides loadingView.
 */
package mn.slide.ubshop.news;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.news.NewsItem;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.view.parallaxView.ParallaxScrollView;

public class NewsDetailActivity extends BaseActivity{
    NewsItem newsItem;

    ParallaxScrollView scrollView;

    WebView
        contentWebView;

    LinearLayout
        mediaContainer,
        videoContainer,
        loadingView;

    TextView
        dateTime,
        titleView;

    ImageView
        headerImage,
        siteLogo;

    Toolbar toolbar;

    /**
     * Called by the WebViewClient once the page finishes or fails, so the indicator does not stay
     * up after an error.
     */
    void hideLoadingIndicator() {
        loadingView.setVisibility(View.GONE);
    }

    void setUpViews() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        // newsItem must already be set from the Intent; its date is formatted by AppUtils into the
        // toolbar title.
        setTitle(AppUtils.formatDate(newsItem.getCreated_at()));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        // LOAD_CACHE_ELSE_NETWORK uses cached resources when present, even stale ones, and goes to
        // the network only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        contentWebView.setHorizontalScrollBarEnabled(false);
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingIndicator();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hideLoadingIndicator();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                hideLoadingIndicator();
            }
        });

        // Only a non-empty sthumb is loaded; otherwise headerImage keeps whatever the layout
        // shows.
        if(newsItem.getSthumb() != null && newsItem.getSthumb().length()>0) {
            Glide.with(this).load(newsItem.getSthumb()).into(headerImage);
        }

        titleView.setText(newsItem.getTitle());
        loadingView.setVisibility(View.VISIBLE);

        // Fetches the full item by id; the callback replaces newsItem with the response before
        // rendering.
        connection.newsGet(newsItem.getItem_id(), new NewsDetailCallback(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_news_detail);
    }
}
