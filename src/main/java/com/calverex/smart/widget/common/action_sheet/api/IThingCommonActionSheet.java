package com.calverex.smart.widget.common.action_sheet.api;

/** A sheet of options rising from the bottom of the screen; picking one closes it. */
public interface IThingCommonActionSheet {
    interface OnSelectListener {
        /** which: the option's place in the list given, title: its text. */
        void onSelect(IThingCommonActionSheet actionSheet, int which, CharSequence title);
    }

    interface OnCancelListener {
        /** The sheet was closed by its cancel row, the back key or a touch outside, without a pick. */
        void onCancel(IThingCommonActionSheet actionSheet);
    }

    void dismiss();
}
