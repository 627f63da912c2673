package com.calverex.smart.camera.uiview.adapter.item;

/** A row drawn by an outer module's view delegate: its tag and the delegate's class name. */
public class DisplayableItemWrapper implements IDisplayableItem<DisplayableItemWrapper> {
    private String tag;
    private String delegateClassName;

    public DisplayableItemWrapper(String tag, String delegateClassName) {
        this.tag = tag;
        this.delegateClassName = delegateClassName;
    }

    /** The row's id is its tag. */
    @Override
    public String getId() {
        return tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDelegateClassName() {
        return delegateClassName;
    }

    public void setDelegateClassName(String delegateClassName) {
        this.delegateClassName = delegateClassName;
    }
}
