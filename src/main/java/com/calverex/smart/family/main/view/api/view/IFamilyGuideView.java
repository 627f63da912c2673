package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.android.mvp.view.IView;

/** The guide that leads a user without a home to make one (or to skip it, or to log out). */
public interface IFamilyGuideView extends IView {
    /** Shows the signed-in account on the log-out text. */
    void showExitText(String account);

    /** Asks the user to confirm skipping the guide. */
    void showSkipTip();
}
