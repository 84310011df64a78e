package mn.slide.ubshop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import mn.slide.ubshop.model.Banner;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.service.ServiceConstants;

/**
 * Shows one banner full screen: its mobile html when it has one, else its mobile image. Any tap
 * closes it (BigBannerCloseListener, bound by BigBannerActivity_).
 */
public class BigBannerActivity extends BaseActivity {
    ImageView bannerImage;

    WebView bannerWeb;

    Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        banner = getIntent().getParcelableExtra("banner");
        setContentView(R.layout.activity_big_banner);
    }

    /**
     * Called from BigBannerActivity_.onViewChanged, after the view fields are assigned.
     */
    void setUpViews() {
        if (banner == null) {
            return;
        }
        if (banner.getMobile_html() != null && banner.getMobile_html().length() > 0) {
            bannerImage.setVisibility(View.GONE);
            bannerWeb.setVisibility(View.VISIBLE);
            bannerWeb.loadDataWithBaseURL(null, banner.getMobile_html(), "text/html", "UTF-8", null);
        } else {
            bannerWeb.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(ServiceConstants.serverUrl + banner.getMobile_image()).into(bannerImage);
        }
    }
}
