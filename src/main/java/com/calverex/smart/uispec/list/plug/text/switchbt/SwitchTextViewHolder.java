package com.calverex.smart.uispec.list.plug.text.switchbt;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder;

/** Holder of a switch row: its title and its switch. */
public class SwitchTextViewHolder extends AbsTextViewHolder<SwitchTextBean> {
    public final TextView title;
    public final CompoundButton switchButton;

    public SwitchTextViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.menu_list_title);
        switchButton = itemView.findViewById(R.id.switch_button);
    }

    @Override
    public void update(SwitchTextBean bean) {
        super.update(bean);
        title.setText(bean.getText());
        // Set without a listener so that showing the state is not taken for the user turning it.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(bean.isOpen());
    }
}
