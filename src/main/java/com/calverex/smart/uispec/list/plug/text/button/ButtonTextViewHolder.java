package com.calverex.smart.uispec.list.plug.text.button;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder;

/** The button row: the item view is the button (a TextView) that shows the bean's text. */
public class ButtonTextViewHolder extends AbsTextViewHolder<ButtonTextBean> {

    public ButtonTextViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void update(ButtonTextBean bean) {
        super.update(bean);
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(bean.getText());
        }
    }
}
