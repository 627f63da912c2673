package com.calverex.smart.uispec.list.plug.text.subtitle;

import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder;

/** Holder of a clickable row with a subtitle: its title and its subtitle. */
public class SubTitleViewHolder extends AbsTextViewHolder<SubTitleClickableBean> {
    public final TextView title;
    public final TextView subTitle;

    public SubTitleViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.menu_list_title);
        subTitle = itemView.findViewById(R.id.menu_list_subtitle);
    }

    @Override
    public void update(SubTitleClickableBean bean) {
        super.update(bean);
        title.setText(bean.getText());
        subTitle.setText(bean.getSubTitle());
    }
}
