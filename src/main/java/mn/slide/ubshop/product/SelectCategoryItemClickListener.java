/*
 * Passes a tapped row's position in the category list to selectCategory on the generated activity;
 * the view and row id are not used.
 */
package mn.slide.ubshop.product;

import android.view.View;
import android.widget.AdapterView;

final class SelectCategoryItemClickListener
		implements android.widget.AdapterView.OnItemClickListener
{
	final SelectCategoryActivity_ activity;

	SelectCategoryItemClickListener(SelectCategoryActivity_ selectcategoryactivity_)
	{
		activity = selectcategoryactivity_;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		activity.selectCategory(i);
	}
}
