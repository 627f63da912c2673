/*
 * Abstract adapter that starts its base with layout id 0 and no data list, and binds holders
 * through the base implementation.
 */
package com.belnovia.library.adapter.base;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

  protected BaseItemDraggableAdapter() {
    super(0, null);
  }

  @Override
  public final void onBindViewHolder(K holder, int position) {
    super.onBindViewHolder(holder, position);
    holder.getItemViewType();
  }

}
