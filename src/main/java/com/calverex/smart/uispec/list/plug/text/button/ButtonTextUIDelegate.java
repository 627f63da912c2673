/*
 * Binds button-style text rows for ButtonTextBean items. Click handling comes from a Clickable:
 * its operator puts a click listener on each row at bind time, and the item click listener set
 * here is forwarded to it. The HolderViewListener is also passed to the holder on every bind, not
 * only when the holder is created.
 */
package com.calverex.smart.uispec.list.plug.text.button;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.calverex.smart.uispec.list.plug.text.clickable.Clickable;
import com.calverex.smart.uispec.list.plug.text.clickable.IClickAble;
import com.calverex.smart.uispecs.R;

public class ButtonTextUIDelegate extends BaseUIDelegate<ButtonTextBean, ButtonTextViewHolder> {
    /**
     * One Clickable per delegate, so every row of this type shares the same click listener and
     * operator.
     */
    private IClickAble mClickAble = new Clickable();

    public ButtonTextUIDelegate(Context mContext) {
        super(mContext);
    }

    @Override
    public ButtonTextViewHolder generateViewHolder(View mRootView) {
        return new ButtonTextViewHolder(mRootView);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_button;
    }

    @Override
    public void updateViewHolder(ButtonTextViewHolder holder, ButtonTextBean uiItemBeanYouT) {
        // Setting the listener again on each bind lets a listener set after holders were created
        // still reach recycled holders.
        holder.setHoldViewInterface(mHolderViewListener);
        holder.update(uiItemBeanYouT);
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        return iuiItemBean instanceof ButtonTextBean;
    }

    /**
     * The listener is read when a click happens, so it can be set or replaced after rows are
     * shown.
     */
    public void setOnTextItemClickListener(OnTextItemClickListener onTextItemClickListener) {
        mClickAble.setOnTextItemClickListener(onTextItemClickListener);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        // Clickable caches its operator, so repeated calls return the same instance.
        return mClickAble.generateOperator();
    }
}
