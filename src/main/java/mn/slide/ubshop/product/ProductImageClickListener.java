/*
 * Opens the media viewer for one image page. It passes the header's full image list under "data"
 * and the tapped page's index under "data1".
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.view.View;

final class ProductImageClickListener implements View.OnClickListener {
	final ProductImagePagerAdapter adapter;
	/**
	 * Index captured when the pager instantiated this page.
	 */
	final int position;

	ProductImageClickListener(ProductImagePagerAdapter parent, int pos) {
		adapter = parent;
		position = pos;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(adapter.header.context, MediaActivity_.class);
		intent.putParcelableArrayListExtra("data", adapter.header.images);
		intent.putExtra("data1", position);
		adapter.header.context.startActivity(intent);
	}
}
