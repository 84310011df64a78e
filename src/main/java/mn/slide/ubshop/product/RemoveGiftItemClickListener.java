/*
 * Asks for confirmation before a gift is removed. Tapping a row opens a yes/no dialog, and its
 * positive button runs RemoveGiftConfirmCallback for that row's position.
 */
package mn.slide.ubshop.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.ubshop.R;
import mn.slide.ubshop.view.ItemClickSupport;

final class RemoveGiftItemClickListener
		implements ItemClickSupport.OnItemClickListener {
	final RemoveGiftActivity activity;

	RemoveGiftItemClickListener(RemoveGiftActivity removegiftactivity) {
		activity = removegiftactivity;
	}

	/**
	 * The dialog text is a fixed string. Choosing no does nothing, since the callback overrides
	 * only onPositive.
	 */
	public final void onItemClicked(RecyclerView recyclerview, int i, View view) {
		(new MaterialDialog.Builder(activity))
				.content("\u0411\u044D\u043B\u044D\u0433 \u0445\u0430\u0441\u0430\u0445")
				.callback(new RemoveGiftConfirmCallback(this, i)).positiveText(R.string.yes)
				.negativeText(R.string.no).show();
	}
}
