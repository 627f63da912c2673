package com.calverex.smart.message.base.adapter.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;

/** The header row of a message list: its title, dimmed while the list is being edited. */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView mTvTitle;

    public HeaderViewHolder(View view) {
        super(view);
        mTvTitle = view.findViewById(R.id.tv_message_header_title);
    }

    public static HeaderViewHolder create(ViewGroup viewGroup) {
        return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.personal_item_message_header, viewGroup, false));
    }

    public void bindView(MessageStatusBean messageStatusBean, boolean isEdit) {
        CharSequence title = messageStatusBean.getTitle();
        mTvTitle.setText(title == null ? "" : title);
        mTvTitle.setAlpha(isEdit ? 0.5f : 1f);
    }
}
