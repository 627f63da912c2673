package com.calverex.smart.api.tab;

/**
 * Told when a tab is entered or left.
 */
public interface ITabChangeListener {

    void onEnter();

    void onLeave();
}
