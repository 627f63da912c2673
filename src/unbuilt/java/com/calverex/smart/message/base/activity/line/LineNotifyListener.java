package com.calverex.smart.message.base.activity.line;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.calverex.smart.uispec.list.plug.text.TextBean;
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleClickableBean;
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleViewHolder;
import com.calverex.smart.uispec.list.plug.text.switchbt.OnSwitchListener;
import com.calverex.smart.uispec.list.plug.text.switchbt.SwitchTextBean;

/**
 * Forwards three list callbacks to static handlers on LineNotifyActivity, keeping the activity so
 * the handlers act on it.
 */
public final class LineNotifyListener implements OnSwitchListener, OnTextItemClickListener, BaseUIDelegate.HolderViewListener {
    public final LineNotifyActivity activity;

    public LineNotifyListener(LineNotifyActivity lineNotifyActivity) {
        this.activity = lineNotifyActivity;
    }

    @Override // com.calverex.smart.uispec.list.delegate.BaseUIDelegate.HolderViewListener
    public final void onGetHolder(RecyclerView.ViewHolder viewHolder, IUIItemBean iUIItemBean) {
        // The casts assume this is only registered for subtitle rows. Any other holder or bean
        // throws ClassCastException.
        LineNotifyActivity.onGetSubTitleHolder(this.activity, (SubTitleViewHolder) viewHolder, (SubTitleClickableBean) iUIItemBean);
    }

    @Override // com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener
    public final void onItemClick(Object obj) {
        // The clicked item must be a TextBean.
        LineNotifyActivity.onTextItemClicked(this.activity, (TextBean) obj);
    }

    @Override // com.calverex.smart.uispec.list.plug.text.switchbt.OnSwitchListener
    public final void onSwitchChanged(SwitchTextBean switchTextBean) {
        LineNotifyActivity.onSwitchChanged(this.activity, switchTextBean);
    }
}
