/*
 * Binds plain clickable text rows for ClickableTextBean items, using the clickable text layout and
 * a ClickableTextViewHolder. Click handling comes from a private Clickable whose operator puts the
 * shared click listener on each row at bind time. The HolderViewListener reaches these holders
 * only when they are created in the base class.
 */
package com.calverex.smart.uispec.list.plug.text.clickable;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.calverex.smart.uispecs.R;

/**
 * 一般的可点击文字item 适配器
 */
public class ClickableTextUIDelegate extends BaseUIDelegate<ClickableTextBean, ClickableTextViewHolder> {
    /**
     * Each delegate owns its own Clickable, so listeners set here do not affect other row types.
     */
    private IClickAble mClickable = new Clickable();

    public ClickableTextUIDelegate(Context mContext) {
        super(mContext);
    }

    @Override
    public ClickableTextViewHolder generateViewHolder(View mRootView) {
        return new ClickableTextViewHolder(mRootView);
    }

    @Override
    public void updateViewHolder(ClickableTextViewHolder holder, ClickableTextBean uiItemBeanYouT) {
        // Unlike the button delegate, this does not set the HolderViewListener again on bind.
        holder.update(uiItemBeanYouT);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        // Returns Clickable's cached operator, which the base bind step uses to attach the click
        // listener.
        return mClickable.generateOperator();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_clickable;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        return iuiItemBean instanceof ClickableTextBean;
    }


    /**
     * Forwarded to the Clickable; it takes effect for the next click, including on rows already
     * shown.
     */
    public void setOnTextItemClickListener(OnTextItemClickListener mOnTextItemClickListener) {
        mClickable.setOnTextItemClickListener(mOnTextItemClickListener);
    }
}
