/*
 * Callback run when a clickable Slice's text is tapped.
 */
package com.aldetec.hanwei.common.widgets.spannabletextview.callback;

public interface OnTextClick {
    public void onTextClick();
}
