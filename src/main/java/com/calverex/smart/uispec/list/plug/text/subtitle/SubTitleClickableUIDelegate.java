package com.calverex.smart.uispec.list.plug.text.subtitle;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;

/** Clickable rows with a subtitle; a tap on a row is handed on with its holder and bean. */
public class SubTitleClickableUIDelegate extends BaseUIDelegate<SubTitleClickableBean, SubTitleViewHolder> {

    /** A row was tapped. */
    public interface OnTextItemClickListener {
        void onItemClick(SubTitleViewHolder holder, SubTitleClickableBean bean);
    }

    private OnTextItemClickListener mOnTextItemClickListener;

    public SubTitleClickableUIDelegate(Context mContext) {
        super(mContext);
    }

    @Override
    public SubTitleViewHolder generateViewHolder(View mRootView) {
        return new SubTitleViewHolder(mRootView);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_subtitle;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        return iuiItemBean instanceof SubTitleClickableBean;
    }

    @Override
    public void updateViewHolder(final SubTitleViewHolder holder, final SubTitleClickableBean bean) {
        holder.update(bean);
        holder.itemView.setOnClickListener(v -> {
            if (mOnTextItemClickListener != null) {
                mOnTextItemClickListener.onItemClick(holder, bean);
            }
        });
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return null;
    }

    public void setOnTextItemClickListener(OnTextItemClickListener onTextItemClickListener) {
        mOnTextItemClickListener = onTextItemClickListener;
    }
}
