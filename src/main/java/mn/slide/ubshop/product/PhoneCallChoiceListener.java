/*
 * Handles the contact menu: index 0 means call and any other index means text message. When the
 * product has a second phone number, a list of both numbers is shown and PhoneNumberPickListener
 * or SmsNumberPickListener acts on the pick. Otherwise the first number is dialed or messaged at
 * once through AppUtils intents started from the owner's context.
 */
package mn.slide.ubshop.product;

import android.content.Intent;
import android.text.TextUtils;

import mn.slide.ubshop.AppUtils;

final class PhoneCallChoiceListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final ProductDetailView owner;

    PhoneCallChoiceListener(final ProductDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int i, CharSequence text) {
        if (i == 0) {
            // TextUtils.isEmpty treats null and "" the same, so a missing second number goes
            // straight to the first one.
            if (!TextUtils.isEmpty(owner.product.getPerson_tel2())) {
                // Array order fixes the pick listeners' mapping: position 0 is the first number
                // and position 1 the second.
                String[] arr = {owner.product.getPerson_tel(), owner.product.getPerson_tel2()};
                new com.afollestad.materialdialogs.MaterialDialog.Builder(owner.context).items(arr).itemsCallback(new PhoneNumberPickListener(this)).show();
            } else {
                Intent in = AppUtils.dialIntent(owner.product.getPerson_tel());
                owner.context.startActivity(in);
            }
        } else {
            // Every index other than 0, not just 1, takes this SMS branch.
            if (!TextUtils.isEmpty(owner.product.getPerson_tel2())) {
                String[] arr = {owner.product.getPerson_tel(), owner.product.getPerson_tel2()};
                new com.afollestad.materialdialogs.MaterialDialog.Builder(owner.context).items(arr).itemsCallback(new SmsNumberPickListener(this)).show();
            } else {
                Intent in = AppUtils.smsIntent(owner.product.getPerson_tel());
                owner.context.startActivity(in);
            }
        }
    }
}
