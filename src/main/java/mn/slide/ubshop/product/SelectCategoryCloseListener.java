/*
 * Closes the category selection screen by calling finish on it when its view is tapped.
 */
package mn.slide.ubshop.product;

import android.view.View;

final class SelectCategoryCloseListener implements View.OnClickListener {
	final SelectCategoryActivity activity;

	SelectCategoryCloseListener(SelectCategoryActivity selectcategoryactivity) {
		activity = selectcategoryactivity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
