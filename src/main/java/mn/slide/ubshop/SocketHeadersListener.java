/*
 * Socket transport listener that puts the stored session cookie on each request the transport
 * sends.
 */
package mn.slide.ubshop;

import java.util.Map;

final class SocketHeadersListener implements com.github.nkzawa.emitter.Emitter.Listener {
		
		final SocketTransportListener parent;
		
		SocketHeadersListener(SocketTransportListener parent) {
			this.parent = parent;
		}

		@Override
		public void call(Object... objects) {
			// The first argument is the transport's mutable header map; the Cookie entry is
			// replaced by one value, an empty string if no cookie was stored.
			Map<String, java.util.List<String>> headers = (Map<String, java.util.List<String>>) objects[0];
			// modify request headers
			headers.put("Cookie", java.util.Collections.singletonList(UbShopApplication.getInstance().getCookie()));

		}
	}
