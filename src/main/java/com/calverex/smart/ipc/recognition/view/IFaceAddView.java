package com.calverex.smart.ipc.recognition.view;

/** The page that goes through the new faces waiting to be added, one at a time. */
public interface IFaceAddView {
    void closeActivity();

    /** The waiting faces are known: the pager may be filled. */
    void initViewPager();

    /** How far through the faces (0-100). */
    void setLineProgress(int progress);

    /** The face shown (from 1) of count. */
    void setStringCount(int cur, int count);

    /** The shown face was answered: on to the next, or the page ends. */
    void scrollToNext();

    void showError();

    void showErrorStr(String str);
}
