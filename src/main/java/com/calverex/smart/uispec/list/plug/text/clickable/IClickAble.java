package com.calverex.smart.uispec.list.plug.text.clickable;

import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;

/** Makes text rows clickable: the operator wires each holder, the listener hears the clicks. */
public interface IClickAble {
    void setOnTextItemClickListener(OnTextItemClickListener onTextItemClickListener);

    IOperator generateOperator();
}
