/*
 * Acts as both the swipe menu builder and the swipe item click handler for the doorbell voice
 * manager list. It passes each call, with the held activity, to that activity's static methods, so
 * one instance can fill both roles.
 */
package com.calverex.smart.ipc.panelmore.activity;

import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;

public final /* synthetic */ class DoorbellVoiceSwipeMenuListener implements SwipeMenuCreator, SwipeMenuItemClickListener {
    public final /* synthetic */ DoorbellVoiceManagerActivity activity;

    public /* synthetic */ DoorbellVoiceSwipeMenuListener(DoorbellVoiceManagerActivity doorbellVoiceManagerActivity) {
        this.activity = doorbellVoiceManagerActivity;
    }

    @Override
    public final void onCreateMenu(SwipeMenu swipeMenu, SwipeMenu secondSwipeMenu, int position) {
        // Called with the row position, so the menu can differ by row. Both menu slots are passed
        // on unchanged.
        DoorbellVoiceManagerActivity.createSwipeMenu(this.activity, swipeMenu, secondSwipeMenu, position);
    }

    @Override
    public final void onItemClick(SwipeMenuBridge swipeMenuBridge) {
        // The bridge from the swipe component is passed on as is, and reading it is left to the
        // activity.
        DoorbellVoiceManagerActivity.onSwipeMenuItemClick(this.activity, swipeMenuBridge);
    }
}
