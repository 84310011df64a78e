/*
 * Renders activity.subscriptions as rows of category, search text and email, reading the
 * activity's list on every call so a replaced or shortened list shows after notifyDataSetChanged.
 * getItem returns null and every id is 0, so the click listeners read activity.subscriptions by
 * position instead.
 */
package mn.slide.ubshop.user.subscription;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import mn.slide.ubshop.R;
import mn.slide.ubshop.model.SubscriptionResult;

final class SubscriptionAdapter extends BaseAdapter {
    final SubsListActivity activity;

    SubscriptionAdapter(SubsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return ((activity.subscriptions != null) ? activity.subscriptions.size() : 0);
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View viewReturn = view;
        // Recycled row views keep their old contents, so each optional field's visibility is set
        // in both branches below to avoid showing a previous row's values.
        if (view == null) {
            viewReturn = activity.getLayoutInflater().inflate(R.layout.row_subs, viewGroup, false);
        }

        TextView cateTV = (TextView) viewReturn.findViewById(R.id.categoryTextView);
        TextView email = (TextView) viewReturn.findViewById(R.id.email);
        TextView string = (TextView) viewReturn.findViewById(R.id.string);

        SubscriptionResult sResult = activity.subscriptions.get(i);
        if (sResult.getRelation() != null) {
            cateTV.setVisibility(View.VISIBLE);
            cateTV.setText("Ангилал: " + sResult.getRelation().getAlias());
        } else {
            cateTV.setVisibility(View.GONE);
        }
        // Unlike the category, the search text must be non-null and non-empty to show; an empty
        // string hides that line.
        if (sResult.getString() != null && sResult.getString().length() > 0) {
            string.setVisibility(View.VISIBLE);
            string.setText(sResult.getString());
        } else {
            string.setVisibility(View.GONE);
        }
        email.setText("Мэйл: " + sResult.getEmail());
        return viewReturn;
    }
}
