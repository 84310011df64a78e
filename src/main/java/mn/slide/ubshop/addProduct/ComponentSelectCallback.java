/*
 * Handles a pick in a component's single-choice dialog. It stores the position on the Component so
 * the dialog reopens on it, tags the field with the matching ComponentValue and shows that value's
 * name.
 */
package mn.slide.ubshop.addProduct;

final class ComponentSelectCallback implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final ComponentSelectClickListener listener;

    ComponentSelectCallback(ComponentSelectClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int pos, CharSequence text) {
        listener.component.setSelectedIndex(pos);
        // pos indexes getComponentVals() directly because the dialog's items come from the
        // parallel values array.
        listener.text.setTag(listener.component.getComponentVals().get(pos));
        listener.text.setText(listener.component.getComponentVals().get(pos).getName());
        return true;
    }
}
