/*
 * While a touch is in progress, the owner's parent is told not to intercept it, and interception
 * is allowed again on ACTION_UP; returning false leaves the event to the touched view.
 */
package mn.slide.ubshop.adapter;

import android.view.MotionEvent;
import android.view.View;

final class ParentTouchListener implements View.OnTouchListener {
    final CategoryStackView owner;

    ParentTouchListener(CategoryStackView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // There is no null check, so the owner must have a parent when touched.
        owner.getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                owner.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }
}
