/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent becomes
 * the root and the layout only adds children, one of which must be a NumberPicker.CustomEditText.
 * inflate merges the layout into parent and then binds parent itself; bind finds the child by ID
 * and throws if it is absent.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.NumberPicker;

public final class CameraNumberPickerWithSelectorWheelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NumberPicker.CustomEditText npNumberpickerInput;

  private CameraNumberPickerWithSelectorWheelBinding(@NonNull View rootView,
      @NonNull NumberPicker.CustomEditText npNumberpickerInput) {
    this.rootView = rootView;
    this.npNumberpickerInput = npNumberpickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraNumberPickerWithSelectorWheelBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why parent cannot
    // be null and why bind receives parent rather than a new root.
    inflater.inflate(R.layout.camera_number_picker_with_selector_wheel, parent);
    return bind(parent);
  }

  @NonNull
  public static CameraNumberPickerWithSelectorWheelBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the shared error path below, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.np__numberpicker_input;
      NumberPicker.CustomEditText npNumberpickerInput = ViewBindings.findChildViewById(rootView, id);
      if (npNumberpickerInput == null) {
        break missingId;
      }

      return new CameraNumberPickerWithSelectorWheelBinding(rootView, npNumberpickerInput);
    }
    // getResourceName turns the numeric ID into its readable resource name so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
