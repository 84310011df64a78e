/*
 * Dials whichever of the product's two numbers is picked in the list built by
 * PhoneCallChoiceListener. It reaches the product and the context through that listener's owner
 * view.
 */
package mn.slide.ubshop.product;

import android.content.Intent;

import mn.slide.ubshop.AppUtils;

final class PhoneNumberPickListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final PhoneCallChoiceListener owner;

    PhoneNumberPickListener(final PhoneCallChoiceListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int i, CharSequence text) {
        if (i == 0) {
            Intent in = AppUtils.dialIntent(owner.owner.product.getPerson_tel());
            owner.owner.context.startActivity(in);
        } else {
            Intent in = AppUtils.dialIntent(owner.owner.product.getPerson_tel2());
            owner.owner.context.startActivity(in);
        }
    }
}
