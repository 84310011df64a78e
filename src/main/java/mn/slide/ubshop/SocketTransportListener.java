package mn.slide.ubshop;

final class SocketTransportListener implements com.github.a.b.b_2 {
		
		final UbShopApplication application;
		
		SocketTransportListener(UbShopApplication application) {
			this.application = application;
		}
		
		/**
		 * Each new transport gets a requestHeaders listener so that its requests carry the stored
		 * cookie.
		 */
		@Override
		public void a(Object... objects) {
			com.github.a.c.a.aj transport = (com.github.a.c.a.aj) objects[0];

			transport.a("requestHeaders", new SocketHeadersListener(this));
		}
	}
