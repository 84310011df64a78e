/*
 * Image loader for the navigation drawer that fetches drawer images from the app server with
 * Glide.
 */
package mn.slide.ubshop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import mn.slide.ubshop.service.ServiceConstants;

final class DrawerImageLoader extends com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader {
		
		final UbShopApplication application;
		
		DrawerImageLoader(UbShopApplication application) {
			this.application = application;
		}
		
		@Override
		public void set(ImageView imageView, Uri uri, Drawable placeholder) {
			// Builds the address from the server base URL plus only the URI's path, so the scheme,
			// host and query of the URI are dropped; the passed placeholder is not used.
			Glide.with(UbShopApplication.getInstance())
					.load(ServiceConstants.serverUrl + uri.getPath())
					.into(imageView);
		}
		
		@Override
		public Drawable placeholder(Context context) {
			// No placeholder drawable is supplied while images load.
			return null;
		}

	}
