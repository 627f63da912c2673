/*
 * Long-click listener whose handler never returns; every call throws.
 */
package com.belnovia.library.adapter.base;

import android.view.View;

class BaseItemDraggableAdapter$1 implements View.OnLongClickListener {
  @Override
  public final boolean onLongClick(View rst) {
    throw null;
  }
  }
