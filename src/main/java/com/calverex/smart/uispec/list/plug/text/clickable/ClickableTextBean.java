package com.calverex.smart.uispec.list.plug.text.clickable;

import com.calverex.smart.uispec.list.plug.text.TextBean;

/** A text row with an arrow that opens something when clicked. */
public class ClickableTextBean extends TextBean {
}
