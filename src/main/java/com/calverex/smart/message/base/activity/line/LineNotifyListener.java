/*
 * One object can be registered as a switch listener, a text item click listener and a holder
 * listener for the same list. Each callback drops most of its arguments and passes a single one to
 * the activity.
 */
package com.calverex.smart.message.base.activity.line;

import android.widget.CompoundButton;

import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleClickableBean;
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleClickableUIDelegate;
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleViewHolder;
import com.calverex.smart.uispec.list.plug.text.switchbt.OnSwitchListener;
import com.calverex.smart.uispec.list.plug.text.switchbt.SwitchTextBean;
import com.calverex.smart.uispec.list.plug.text.switchbt.SwitchTextViewHolder;

/**
 * Forwards three list callbacks to handlers on LineNotifyActivity, keeping the activity so
 * the handlers act on it.
 */
public final class LineNotifyListener implements OnSwitchListener, SubTitleClickableUIDelegate.OnTextItemClickListener, BaseUIDelegate.HolderViewListener<SubTitleViewHolder, SubTitleClickableBean> {
    public final LineNotifyActivity activity;

    public LineNotifyListener(LineNotifyActivity lineNotifyActivity) {
        this.activity = lineNotifyActivity;
    }

    @Override
    public final void onGetHolder(SubTitleViewHolder viewHolder, SubTitleClickableBean iUIItemBean) {
        // Passes only the view holder to the activity whenever the delegate hands over a holder;
        // the bean is ignored.
        this.activity.onHolderViewClicked(viewHolder);
    }

    @Override
    public final void onItemClick(SubTitleViewHolder holder, SubTitleClickableBean bean) {
        // Only the clicked bean reaches the activity; the holder is dropped.
        this.activity.onTextItemClicked(bean);
    }

    @Override
    public final void onSwitchChanged(CompoundButton buttonView, boolean isChecked, SwitchTextViewHolder holder, SwitchTextBean switchTextBean) {
        // The button, new checked state and holder are dropped, so the activity must read the
        // state from the bean.
        this.activity.onSwitchChanged(switchTextBean);
    }
}
