package com.calverex.smart.uispec.list.plug.text;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;

/**
 * Holder of a text row. update keeps the bound bean as the item view's tag, where click listeners
 * find it.
 */
public abstract class AbsTextViewHolder<T extends TextBean> extends RecyclerView.ViewHolder {
    protected BaseUIDelegate.HolderViewListener mHolderViewListener;

    public AbsTextViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setHoldViewInterface(BaseUIDelegate.HolderViewListener holderViewListener) {
        mHolderViewListener = holderViewListener;
    }

    public void update(T bean) {
        itemView.setTag(bean);
    }
}
