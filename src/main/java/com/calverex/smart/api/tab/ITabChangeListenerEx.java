package com.calverex.smart.api.tab;

/**
 * A tab change listener that also gets the tab's id.
 */
public interface ITabChangeListenerEx extends ITabChangeListener {

    void onEnterEx(String id);

    void onLeaveEx(String id);
}
