/*
 * Base for message rows that support an edit mode. bindView slides the content and shows or hides
 * the selection checkbox from the bean's edit flag, then mirrors the bean's checked flag onto the
 * checkbox. MessageGroupViewHolder calls it before binding its own fields.
 */
package com.calverex.smart.message.base.adapter.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.weiget.anim.AnimUtils;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

public abstract class MessageBaseViewHolder extends RecyclerView.ViewHolder {
    public CheckBoxWithAnim mCbSelect;
    public ViewGroup mView;

    public MessageBaseViewHolder(View view) {
        super(view);
        CheckBoxWithAnim checkBoxWithAnim = (CheckBoxWithAnim) view.findViewById(R.id.cb_select);
        this.mCbSelect = checkBoxWithAnim;
        // The checkbox ignores taps itself, so its state comes only from the bean's checked flag
        // on bind.
        checkBoxWithAnim.setClickable(false);
        this.mView = (ViewGroup) view.findViewById(R.id.cl_content);
    }

    public void bindView(MessageStatusBean messageStatusBean, int position, boolean animate, MessageListAdapter.OnItemClickListener onItemClickListener) {
        // In edit mode the content shifts 36dp to the left, converted to pixels and negated; the
        // animate flag is passed through unchanged.
        AnimUtils.animMove(this.mView, messageStatusBean.isEdit(), ((float) AnimUtils.dip2px(this.itemView.getContext(), 36.0f)) * -1.0f, animate);
        AnimUtils.showVisibility(this.mCbSelect, messageStatusBean.isEdit(), animate);
        if (messageStatusBean.isChecked()) {
            this.mCbSelect.setChecked(true, false);
        } else {
            this.mCbSelect.setChecked(false, false);
        }
        this.mCbSelect.setContentDescription(MicroContext.getApplication().getString(R.string.auto_test_message_choose_item));
    }
}
