package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds four radio buttons and their RadioGroup under a LinearLayout root.
 */
public final class AppFragmentCustomerManagementChangeTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButtonFour;

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonThree;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioButtonTwo;

  /**
   * Parameters run Four, One, Three, group, Two rather than in numeric order. All four buttons
   * share one type, so passing them in a different order still compiles and silently swaps the
   * fields.
   */
  public AppFragmentCustomerManagementChangeTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButtonFour, @NonNull RadioButton radioButtonOne,
      @NonNull RadioButton radioButtonThree, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioButtonTwo) {
    this.rootView = rootView;
    this.radioButtonFour = radioButtonFour;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonThree = radioButtonThree;
    this.radioGroup = radioGroup;
    this.radioButtonTwo = radioButtonTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
