/*
 * Routes a view click to a static handler on one of three dialog fragment types, chosen by the int
 * type: 0 goes to ActionDialogFragment, 1 to ConditionDialogFragment, and any other value to
 * StatusConditionDialogFragment.
 */
package com.calverex.smart.scene.construct.detail;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Shared click listener for the scene detail dialog fragments; {@code type} selects the target fragment.
 */
public final class DialogFragmentClickListener
  implements View.OnClickListener
{
  public final int type;

  public final DialogFragment fragment;

  public DialogFragmentClickListener(DialogFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (type) {
      default:
        // The cast throws ClassCastException if fragment is not of the class that type selects, so
        // the two constructor arguments must agree.
        StatusConditionDialogFragment.onCloseClick((StatusConditionDialogFragment) fragment, v);
        return;
      case 1:
        ConditionDialogFragment.dismissOnClick((ConditionDialogFragment) fragment, v);
        return;
      case 0:
        ActionDialogFragment.dismissOnClick((ActionDialogFragment) fragment, v);
    }
  }
}
