/*
 * Forwards a click to one of two static handlers on SceneDetailActionFragment: type 0 goes to
 * onAddActionClick, and every other value goes to onEmptyActionClick.
 */
package com.calverex.smart.scene.construct.detail;

import android.view.View;

/**
 * Click listener for {@link SceneDetailActionFragment}; {@code type} selects the handler.
 */
public final class SceneDetailActionClickListener implements View.OnClickListener {

  public final int type;

  public final SceneDetailActionFragment fragment;

  public SceneDetailActionClickListener(SceneDetailActionFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (type) {
      default:
        // Reached for any type other than 0, negative values included.
        SceneDetailActionFragment.onEmptyActionClick(fragment, v);
        return;
      case 0:
        SceneDetailActionFragment.onAddActionClick(fragment, v);
    }
  }
}
