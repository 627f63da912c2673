package com.calverex.smart.uispecs.component.dialog.bean;

/**
 * What one page of a bottom tab dialog shows and holds: its position in the dialog and the value
 * picked on it, reported back when the dialog is confirmed.
 */
public abstract class AbsContentTypeViewBean {
    private int position;
    private Object currentObject;

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public Object getCurrentObject() { return currentObject; }
    public void setCurrentObject(Object currentObject) { this.currentObject = currentObject; }
}
