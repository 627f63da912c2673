package com.calverex.smart.uispec.list.plug.text.switchbt;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;

/**
 * Rows with a title and a switch. When the user turns a switch the bean takes the new state and
 * the switch listener hears it.
 */
public class SwitchTextUIDelegate extends BaseUIDelegate<SwitchTextBean, SwitchTextViewHolder> {
    private OnSwitchListener mOnSwitchListener;

    public SwitchTextUIDelegate(Context mContext) {
        super(mContext);
    }

    @Override
    public SwitchTextViewHolder generateViewHolder(View mRootView) {
        return new SwitchTextViewHolder(mRootView);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_switch;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        return iuiItemBean instanceof SwitchTextBean;
    }

    /** The switch listener goes on after the state is shown (updateViewHolder runs after the operator). */
    @Override
    public void updateViewHolder(final SwitchTextViewHolder holder, final SwitchTextBean bean) {
        holder.update(bean);
        holder.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bean.setOpen(isChecked);
            if (mOnSwitchListener != null) {
                mOnSwitchListener.onSwitchChanged(buttonView, isChecked, holder, bean);
            }
        });
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return null;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        mOnSwitchListener = onSwitchListener;
    }
}
