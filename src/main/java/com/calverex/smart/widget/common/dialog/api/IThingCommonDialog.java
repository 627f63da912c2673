package com.calverex.smart.widget.common.dialog.api;

import android.view.View;

/**
 * The common dialog as its content providers and button listeners see it: texts, custom view,
 * button listeners (which: 0 positive, 1 negative, 2 neutral) and whether a button press closes it.
 */
public interface IThingCommonDialog {
    int BUTTON_POSITIVE = 0;
    int BUTTON_NEGATIVE = 1;
    int BUTTON_NEUTRAL = 2;

    interface OnClickListener {
        void onClick(IThingCommonDialog dialog, int which);
    }

    interface OnShowListener {
        void onShow(IThingCommonDialog dialog);
    }

    interface OnDismissListener {
        void onDismiss(IThingCommonDialog dialog);
    }

    CharSequence getTitle();

    CharSequence getMessage();

    int getMessageGravity();

    View getCustomView();

    CharSequence getPositiveButton();

    CharSequence getNegativeButton();

    CharSequence getNeutralButton();

    OnClickListener getOnPositiveButtonClickListener();

    OnClickListener getOnNegativeButtonClickListener();

    OnClickListener getOnNeutralButtonClickListener();

    /** Hears every button after its own listener. */
    OnClickListener getOnButtonClickListener();

    boolean getDismissOnAction();

    boolean getShowCloseButton();

    /** LinearLayout.HORIZONTAL or VERTICAL: how two buttons stand. */
    int getDoubleButtonsOrientation();

    void dismiss();
}
