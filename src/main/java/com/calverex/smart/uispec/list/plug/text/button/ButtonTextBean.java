package com.calverex.smart.uispec.list.plug.text.button;

import com.calverex.smart.uispec.list.plug.text.TextBean;

/** A row that is one button with the text on it. */
public class ButtonTextBean extends TextBean {
}
