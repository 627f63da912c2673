/*
 * Binds spacer rows: it matches only EmptyBean items, inflates the empty layout, and leaves height
 * and background to EmptyViewHolder. It returns no operator, so these rows get no click listener.
 */
package com.calverex.smart.uispec.list.plug.empty;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispecs.R;

public class EmptyDelegate extends BaseUIDelegate<EmptyBean, EmptyViewHolder> {
    private Context mContext;

    public EmptyDelegate(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public EmptyViewHolder generateViewHolder(View mRootView) {
        return new EmptyViewHolder(mRootView);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_empty;
    }

    @Override
    public void updateViewHolder(EmptyViewHolder holder, EmptyBean uiItemBeanYouT) {
        // Uses the Context stored by this class, which is the same one passed to the base
        // constructor.
        holder.update(mContext, uiItemBeanYouT);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        // Null tells the base bind step to attach no listeners to spacer rows.
        return null;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        // Only EmptyBean items are claimed, so any other bean falls through to another delegate.
        return iuiItemBean instanceof EmptyBean;
    }
}
