/*
 * Opens NewsActivity_ from the owner view's context; StackAdapter attaches it to the "all" label
 * of news sections.
 */
package mn.slide.ubshop.adapter;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.news.NewsActivity_;

final class NewsClickListener implements View.OnClickListener {
    final CategoryStackView owner;

    NewsClickListener(CategoryStackView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.context, NewsActivity_.class);
        this.owner.context.startActivity(intent);
    }
}
