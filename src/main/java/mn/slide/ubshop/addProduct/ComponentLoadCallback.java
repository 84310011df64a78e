/*
 * Turns the server's list of components into a dynamic form. Each Component becomes an input
 * chosen by its type, is added to activity.componentContainer and is recorded in
 * activity.componentInputs, keyed by the Component. When the activity's product already has
 * product components, each input is prefilled from the one with the same component id; otherwise
 * the component's default_value is used. Select and radio fields open a single-choice dialog
 * through ComponentSelectClickListener, and checkboxes keep their state in their tag through
 * CheckBoxTagListener.
 */
package mn.slide.ubshop.addProduct;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CheckBox;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Iterator;
import java.util.List;

import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.ComponentValue;
import mn.slide.ubshop.model.ProductComponent;
import mn.slide.ubshop.model.SuperModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ComponentLoadCallback implements Callback<SuperModel<List<Component>>> {
    final ProductAddActivity activity;

    ComponentLoadCallback(ProductAddActivity productAddActivity) {
        activity = productAddActivity;
    }

    @Override
    public final void failure(RetrofitError error) {
        // On failure the section is hidden and componentInputs is emptied, so code reading the map
        // afterwards finds no inputs; views already in componentContainer are not removed here.
        activity.unusedLayout.setVisibility(View.GONE);
        activity.componentInputs.clear();
    }

    @Override
    public final void success(SuperModel<List<Component>> model, Response response) {
        MaterialEditText editText;
        // Values of an existing product take precedence over component defaults
        boolean isEditMode = ((activity.product != null) && (activity.product.getProductComponents() != null) && (activity.product.getProductComponents().size() > 0))?true:false;

        // A null model, null data or an empty list goes to the else branch and hides the section;
        // it is shown only when there is at least one component.
        if((model != null) && (model.getData() != null) && model.getData().size() > 0) {
            activity.unusedLayout.setVisibility(View.VISIBLE);

            Iterator componentIterator = model.getData().iterator();
            while (componentIterator.hasNext()) {
                Component component = (Component) componentIterator.next();

                // The type is compared ignoring case, and "text" and "textarea" get the same
                // single field; a component whose type matches none of the branches gets no view
                // and no entry in componentInputs.
                if (component.getType().equalsIgnoreCase("text") || component.getType().equalsIgnoreCase("textarea")) {
                    editText = ((MaterialEditText) (activity.getLayoutInflater().inflate(R.layout.component_edit_view, null)));
                    editText.setFloatingLabelText(component.getName());
                    editText.setFloatingLabelTextColor(activity.getResources().getColor(R.color.categoryColor));
                    editText.setFloatingLabelAlwaysShown(true);

                    // Here min_len and max_len are character counts and go through
                    // Integer.parseInt, so a non-numeric value throws NumberFormatException.
                    if (component.getMin_len() != null && component.getMin_len().length() > 0) {
                        editText.setMinCharacters(Integer.parseInt(component.getMin_len()));
                    }

                    if (component.getMax_len() != null && component.getMax_len().length() > 0) {
                        editText.setMaxCharacters(Integer.parseInt(component.getMax_len()));
                    }

                    if (component.getMax_len() != null && component.getMax_len().length() > 0) {
                        // setMaxCharacters drives the counter, while this filter is a hard cap:
                        // with max_len "50", typing stops at the 50th character.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(component.getMax_len()))});
                    }

                    editText.setFloatingLabelText(component.getName());

                    activity.componentInputs.put(component, editText);
                    activity.componentContainer.addView(editText);

                    // The first product component with the same component id supplies the text;
                    // the break skips any later ones with that id.
                    if (isEditMode) {
                        Iterator<ProductComponent> productComponents = activity.product.getProductComponents().iterator();

                        while (productComponents.hasNext()) {
                            ProductComponent productComponent = productComponents.next();

                            if (component.getId() == productComponent.getComponent_id()) {
                                editText.setText(AppUtils.getComponentRawValue(productComponent));
                                break;
                            }
                        }
                    } else if(component.getDefault_value() != null && component.getDefault_value().length() > 0) {
                        // Reached only when not editing; an empty or null default leaves the field
                        // blank.
                        editText.setText(component.getDefault_value());
                    }
                }
                else if (component.getType().equalsIgnoreCase("number")) {
                    editText = ((MaterialEditText) (activity.getLayoutInflater().inflate(R.layout.component_edit_view, null)));
                    editText.setFloatingLabelText(component.getName());
                    editText.setFloatingLabelTextColor(activity.getResources().getColor(R.color.categoryColor));
                    editText.setFloatingLabelAlwaysShown(true);
                    // setKeyListener also resets the input type from the listener, so
                    // setRawInputType has to come after it to get the numeric keyboard. The
                    // listener still accepts only the ten digits, so a decimal point cannot be
                    // typed despite the decimal flag.
                    editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    editText.setHelperTextAlwaysShown(true);
                    // For number fields min_len and max_len are value bounds, not lengths. The
                    // filter caps input at as many characters as max_len has, and the bounds
                    // appear only as helper text. With min "1", max "1000" and unit "m", input
                    // stops at 4 characters and the helper reads "1 m - 1000 m".
                    if(!TextUtils.isEmpty(component.getMin_len()) && !TextUtils.isEmpty(component.getMax_len())) {
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(component.getMax_len().length())});
                        if(!TextUtils.isEmpty(component.getUnit()))
                            editText.setHelperText(component.getMin_len()+" "+component.getUnit()+" - "+component.getMax_len()+" "+component.getUnit());
                        else
                            editText.setHelperText(component.getMin_len()+" - "+ component.getMax_len());

                    }
                    else if(!TextUtils.isEmpty(component.getMin_len())) {
                        // With only a lower bound, the helper shows min_len, the unit if there is
                        // one, and a fixed suffix; no length filter is set.
                        if(!TextUtils.isEmpty(component.getUnit()))
                            editText.setHelperText(component.getMin_len() + " " + component.getUnit()+" - с их утга оруулна уу");
                        else editText.setHelperText(component.getMin_len()+" - с их утга оруулна уу");
                    }
                    else if(!TextUtils.isEmpty(component.getMax_len())) {
                        // With only an upper bound, the same length cap as above applies, and the
                        // helper shows max_len with the same fixed suffix.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(component.getMax_len().length())});
                        if(!TextUtils.isEmpty(component.getUnit()))
                            editText.setHelperText(component.getMax_len()+" "+component.getUnit()+" - с их утга оруулна уу");
                        else editText.setHelperText(component.getMax_len()+" - с их утга оруулна уу");
                    }

                    if (isEditMode) {
                        Iterator<ProductComponent> productComponents = activity.product.getProductComponents().iterator();

                        while (productComponents.hasNext()) {
                            ProductComponent productComponent = productComponents.next();

                            if (component.getId() == productComponent.getComponent_id()) {
                                editText.setText(AppUtils.getComponentRawValue(productComponent));
                                break;
                            }
                        }
                    } else if(component.getDefault_value() != null && component.getDefault_value().length() > 0) {
                        editText.setText(component.getDefault_value());
                    }

                    activity.componentInputs.put(component, editText);
                    activity.componentContainer.addView(editText);
                }
                else if (component.getType().equalsIgnoreCase("float")) {
                    editText = ((MaterialEditText) (activity.getLayoutInflater().inflate(R.layout.component_edit_view, null)));
                    editText.setFloatingLabelText(component.getName());
                    editText.setFloatingLabelTextColor(activity.getResources().getColor(R.color.categoryColor));
                    editText.setFloatingLabelAlwaysShown(true);
                    // Digits and '.' are accepted, so decimals can be typed; the raw input type
                    // again comes after the key listener for the reason given for number fields.
                    editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText.setHelperTextAlwaysShown(true);
                    // Helper text follows the number rules, but no length filter is derived from
                    // max_len for floats.
                    if(!TextUtils.isEmpty(component.getMin_len()) && !TextUtils.isEmpty(component.getMax_len())) {
                        if(!TextUtils.isEmpty(component.getUnit()))
                            editText.setHelperText(component.getMin_len()+" "+component.getUnit()+" - "+component.getMax_len()+" "+component.getUnit());
                        else editText.setHelperText(component.getMin_len()+" - "+component.getMax_len());

                    }
                    else if(!TextUtils.isEmpty(component.getMin_len())) {
                        if(!TextUtils.isEmpty(component.getUnit()))
                            editText.setHelperText(component.getMin_len() + " " + component.getUnit()+" - с их утга оруулна уу");
                        else editText.setHelperText(component.getMin_len()+" - с их утга оруулна уу");
                    }
                    else if(!TextUtils.isEmpty(component.getMax_len())) {
                        if(!TextUtils.isEmpty(component.getUnit()))
                            editText.setHelperText(component.getMax_len()+" "+component.getUnit()+" - с их утга оруулна уу");
                        else editText.setHelperText(component.getMax_len()+" - с их утга оруулна уу");
                    }

                    // setFilters replaces the whole filter array, so every float field is capped
                    // at 14 characters whatever its bounds.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});

                    if (isEditMode) {
                        Iterator<ProductComponent> productComponents = activity.product.getProductComponents().iterator();

                        while (productComponents.hasNext()) {
                            ProductComponent productComponent = productComponents.next();

                            if (component.getId() == productComponent.getComponent_id()) {
                                editText.setText(AppUtils.getComponentRawValue(productComponent));
                                break;
                            }
                        }
                    } else if(component.getDefault_value() != null && component.getDefault_value().length() > 0) {
                        editText.setText(component.getDefault_value());
                    }

                    activity.componentInputs.put(component, editText);
                    activity.componentContainer.addView(editText);
                }
                else if (component.getType().equalsIgnoreCase("select") || component.getType().equalsIgnoreCase("radio")) {
                    // Select and radio share the component_view field; its tag holds the chosen
                    // ComponentValue, and tapping it opens the chooser wired up below.
                    MaterialEditText selectText = ((MaterialEditText) (activity.getLayoutInflater().inflate(R.layout.component_view, null)));
                    selectText.setFloatingLabelText(component.getName());
                    selectText.setFloatingLabelTextColor(activity.getResources().getColor(R.color.categoryColor));
                    selectText.setFloatingLabelAlwaysShown(true);
                    // values runs parallel to getComponentVals(): the name at index i belongs to
                    // the value at index i, which lets a dialog position map back to a
                    // ComponentValue.
                    String[] values = new String[component.getComponentVals().size()];
                    int tempIndex = 0;

                    for (ComponentValue componentValue : component.getComponentVals()) {
                        // A non-empty default selects the value whose name matches it, ignoring
                        // case, and sets the index the dialog preselects, the tag and the shown
                        // text. If several names match, the last one wins; with no match the field
                        // starts empty and untagged.
                        if(component.getDefault_value() != null && component.getDefault_value().length() > 0 && component.getDefault_value().equalsIgnoreCase(componentValue.getName())) {
                            component.setSelectedIndex(tempIndex);
                            selectText.setTag(componentValue);
                            selectText.setText(componentValue.getName());
                        }

                        values[tempIndex] = componentValue.getName();
                        tempIndex++;
                    }

                    // In edit mode the matching product component replaces the default's tag and
                    // text, while selectedIndex keeps whatever the default match set.
                    if (isEditMode) {
                        Iterator<ProductComponent> productComponents = activity.product.getProductComponents().iterator();

                        while (productComponents.hasNext()) {
                            ProductComponent componentObject = productComponents.next();

                            if (component.getId() == componentObject.getComponent_id()) {
                                selectText.setTag(componentObject.getComponentVal());
                                selectText.setText(AppUtils.getComponentDisplayText(componentObject));
                                break;
                            }
                        }
                    }

                    selectText.setOnClickListener(new ComponentSelectClickListener(this, component, values, selectText));

                    activity.componentInputs.put(component, selectText);
                    activity.componentContainer.addView(selectText);
                }
                else if (component.getType().equalsIgnoreCase("checkbox")) {
                    CheckBox checkBox = new CheckBox(activity);
                    checkBox.setText(component.getName());
                    // The listener is attached before any setChecked call, so a default of "true"
                    // also writes the tag.
                    checkBox.setOnCheckedChangeListener(new CheckBoxTagListener(this, checkBox));

                    if (isEditMode) {
                        Iterator<ProductComponent> productComponents = activity.product.getProductComponents().iterator();

                        while (productComponents.hasNext()) {
                            ProductComponent productComponent = productComponents.next();

                            if (component.getId() == productComponent.getComponent_id()) {
                                // The tag is set directly as well as through setChecked because
                                // setChecked(false) on an unchecked box fires no change, so the
                                // listener would not store false. A stored value of "1" means
                                // checked; any other value means unchecked.
                                checkBox.setTag(productComponent.getVal_checkbox().equalsIgnoreCase("1"));
                                checkBox.setChecked(productComponent.getVal_checkbox().equalsIgnoreCase("1"));
                                break;
                            }
                        }
                    } else if(component.getDefault_value() != null && component.getDefault_value().length() > 0) {
                        // Only "true" or "false", ignoring case, have an effect; any other default
                        // leaves the box unchecked with a null tag.
                        if(component.getDefault_value().equalsIgnoreCase("true")) {
                            checkBox.setChecked(true);
                        }

                        if(component.getDefault_value().equalsIgnoreCase("false")) {
                            checkBox.setChecked(false);
                        }
                    }

                    activity.componentInputs.put(component, checkBox);
                    activity.componentContainer.addView(checkBox);
                }
            }
        } else {
            activity.unusedLayout.setVisibility(View.GONE);
        }
    }
}
