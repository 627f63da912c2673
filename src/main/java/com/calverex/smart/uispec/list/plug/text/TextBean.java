package com.calverex.smart.uispec.list.plug.text;

import com.calverex.smart.uispec.list.bean.IUIItemBean;

/** A text row: its text, a tag telling rows apart, and whether it shows the red "new" dot. */
public class TextBean implements IUIItemBean {
    private String text;
    private String tag;
    private boolean hasNew;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean hasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
