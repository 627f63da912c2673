/*
 * Keeps a list of operation listeners and passes talk, record, snapshot and mute-view results on
 * to each of them. The list is created on the first add and rejects null and duplicate entries.
 * Each dispatch method copies the list first, then calls the matching method on every listener in
 * the order they were added. Clearing drops the whole list, and dispatches then do nothing until a
 * listener is added again.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import java.util.ArrayList;
import java.util.List;

public class OnOperateCallBack {
    /**
     * Consecutive action codes 1 to 4, each derived from the one before it.
     */
    public static final int ACTION_START_SUC = 1;
    public static final int ACTION_START_FAIL = ACTION_START_SUC + 1;
    public static final int ACTION_END_SUC = ACTION_START_FAIL + 1;
    public static final int ACTION_END_FAIL = ACTION_END_SUC + 1;

    /**
     * Null until the first add and again after clearListenerList; each method checks for null
     * before using it.
     */
    private List<OnOperateListener> onOperateListenerList;

    public void addOperateListener(OnOperateListener onOperateListener) {
        if (onOperateListenerList == null) {
            onOperateListenerList = new ArrayList<>();
        }
        if (onOperateListener != null && !onOperateListenerList.contains(onOperateListener)) {
            onOperateListenerList.add(onOperateListener);
        }
    }

    public void doTalk(boolean isSuc) {
        if (onOperateListenerList != null) {
            // Iterates over a copy, so a listener that adds or removes listeners during its
            // callback does not cause a ConcurrentModificationException on the live list.
            List<OnOperateListener> arrayList = new ArrayList<>(onOperateListenerList);
            for (OnOperateListener onOperateListener : arrayList) {
                onOperateListener.onTalk(isSuc);
            }
        }
    }

    public void doRecord(String info, int action) {
        if (onOperateListenerList != null) {
            List<OnOperateListener> arrayList = new ArrayList<>(onOperateListenerList);
            for (OnOperateListener onOperateListener : arrayList) {
                onOperateListener.onRecord(info, action);
            }
        }
    }

    public void doSnapshot(String info, boolean isSuc) {
        if (onOperateListenerList != null) {
            List<OnOperateListener> arrayList = new ArrayList<>(onOperateListenerList);
            for (OnOperateListener onOperateListener : arrayList) {
                onOperateListener.onSnapshot(info, isSuc);
            }
        }
    }

    public void doMuteView(int visibility, boolean isMuteOpen) {
        if (onOperateListenerList != null) {
            List<OnOperateListener> arrayList = new ArrayList<>(onOperateListenerList);
            for (OnOperateListener onOperateListener : arrayList) {
                onOperateListener.onMuteView(visibility, isMuteOpen);
            }
        }
    }

    public void removeOperateListener(OnOperateListener onOperateListener) {
        if (onOperateListenerList != null) {
            if (onOperateListener != null) {
                onOperateListenerList.remove(onOperateListener);
            }
        }
    }

    public void clearListenerList() {
        // Drops the list rather than emptying it; a later add builds a fresh one.
        onOperateListenerList = null;
    }

    /**
     * A concrete class with empty bodies, so a subclass overrides only the callbacks it needs.
     */
    public static class OnOperateListener {
        public void onTalk(boolean isSuc) {

        }

        public void onRecord(String info, int action) {

        }

        public void onSnapshot(String info, boolean isSuc) {

        }

        public void onMuteView(int visibility, boolean isMuteOpen) {

        }
    }
}
