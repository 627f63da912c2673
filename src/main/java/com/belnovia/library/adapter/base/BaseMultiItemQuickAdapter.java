package com.belnovia.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.belnovia.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

  public BaseMultiItemQuickAdapter(List<T> data) {
    super(0, data);
  }

  /**
   * Null until the first addItemType call, and onCreateDefViewHolder reads it, so register at
   * least one type before holders are created.
   */
  public SparseIntArray layoutResIds;

  /**
   * Returns the item's own type, or -255 when the item is null.
   */
  @Override
  public final int getDefItemViewType(int position) {
    MultiItemEntity item = mData.get(position);
    return item != null ? item.getItemType() : -255;
  }

  /**
   * Binds a layout resource to a view type.
   *
   * @param type view type
   * @param layoutResId layoutId
   */
  public final void addItemType(final int type, @LayoutRes int layoutResId) {
    if (layoutResIds == null) {
      layoutResIds = new SparseIntArray();
    }
    // Registering a type again replaces its earlier layout.
    layoutResIds.put(type, layoutResId);
  }

  /**
   * Creates the holder from the layout registered for the view type; -404 when none is registered.
   */
  @Override
  public final K onCreateDefViewHolder(final ViewGroup parent, final int viewType) {
    // A null item reports type -255, which gets the -404 layout id unless -255 was registered.
    return createBaseViewHolder(parent, layoutResIds.get(viewType, -404));
  }
}
