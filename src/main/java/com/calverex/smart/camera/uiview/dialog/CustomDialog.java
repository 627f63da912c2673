package com.calverex.smart.camera.uiview.dialog;

/** A BaseDialog whose views are set up by the listener given with setmViewConvertListener. */
public class CustomDialog extends BaseDialog {
    private IViewConvertListener mViewConvertListener;

    public CustomDialog setmViewConvertListener(IViewConvertListener listener) {
        mViewConvertListener = listener;
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        if (mViewConvertListener != null) {
            mViewConvertListener.convertView(holder, dialog);
        }
    }
}
