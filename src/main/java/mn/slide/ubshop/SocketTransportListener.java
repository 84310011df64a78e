/*
 * Listener on the socket manager that attaches the cookie header listener to each new transport.
 */
package mn.slide.ubshop;

final class SocketTransportListener implements com.github.nkzawa.emitter.Emitter.Listener {
		
		final UbShopApplication application;
		
		SocketTransportListener(UbShopApplication application) {
			this.application = application;
		}
		
		@Override
		public void call(Object... objects) {
			com.github.nkzawa.engineio.client.Transport transport = (com.github.nkzawa.engineio.client.Transport) objects[0];

			// A new header listener is added to every transport, so reconnects and transport
			// upgrades also send the cookie.
			transport.on("requestHeaders", new SocketHeadersListener(this));
		}
	}
