package com.calverex.smart.camera.blackpanel.fragment;

/** Told when the saved points were changed in the edit dialog, so the list is read again. */
public interface ICollectionModify {
    void notifyList();
}
