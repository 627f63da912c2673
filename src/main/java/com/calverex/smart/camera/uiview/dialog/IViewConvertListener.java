package com.calverex.smart.camera.uiview.dialog;

/** Sets up the views of a CustomDialog once its layout is inflated. */
public interface IViewConvertListener {
    void convertView(ViewHolder holder, BaseDialog dialog);
}
