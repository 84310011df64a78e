/*
 * Handles the two-item menu that StoreCard shows for stores that aren't the user's, reading the
 * card's store and context.
 */
package mn.slide.ubshop.adapter;

import android.content.Intent;

import mn.slide.ubshop.AppUtils;

final class StoreCardMenuListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final StoreCard card;

    StoreCardMenuListener(StoreCard card) {
        this.card = card;
    }

    // Item 1 opens the store's location on a map, any other item dials its phone.
    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int which, CharSequence text) {
        if (which == 1) {
            // Builds a map web link whose query is the store's latitude and longitude joined by a
            // plus sign.
            Intent intent = AppUtils.webIntent("http://maps.google.com/maps?z=12&t=m&q=loc:" + card.store.getLat() + "+" + card.store.getLng());
            card.context.startActivity(intent);
        } else {
            // Dials the store's phone number exactly as it is stored.
            Intent intent = AppUtils.dialIntent(card.store.getTel());
            card.context.startActivity(intent);
        }
    }
}
