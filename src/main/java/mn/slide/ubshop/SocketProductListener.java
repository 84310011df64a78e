/*
 * Listener for socket "event" messages that turns the message's product into a Product and posts
 * it on the EventBus while a search screen is in front.
 */
package mn.slide.ubshop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.search.SearchActivity;

import org.json.JSONObject;

final class SocketProductListener implements com.github.nkzawa.emitter.Emitter.Listener {
		
		final UbShopApplication application;
		
		SocketProductListener(UbShopApplication application) {
			this.application = application;
		}
		
		@Override
		public void call(Object... args) {
			try {
				if (application.getCurrentActivity() != null) {
					// Messages that arrive while no activity or a non-search activity is current
					// are dropped.
					if (application.getCurrentActivity() instanceof SearchActivity) {
						GsonBuilder builder = new GsonBuilder();
						// Dates in the product JSON are parsed in this ISO-like form, such as
						// 2000-01-01T10:20:30.000Z.
						builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
						Gson gson = builder.create();
						// Reads the "product" object nested in the first argument.
						Product product = gson.fromJson(((JSONObject) args[0]).getJSONObject("product").toString(), Product.class);
						de.greenrobot.event.EventBus.getDefault().post(product);
					}
				}
			} catch (Exception e) {
				// Any failure, such as a missing "product" key or an argument that is not a
				// JSONObject, is printed and swallowed.
				e.printStackTrace();
			}

		}
	}
