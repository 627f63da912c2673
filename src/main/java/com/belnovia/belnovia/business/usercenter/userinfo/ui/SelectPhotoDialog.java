/*
 * Dialog fragment that offers camera, gallery and cancel buttons for choosing a photo. getLayoutId
 * and getGravity override BaseDialogFragment hooks that give the layout and the bottom placement.
 * onContentViewCreated then finds the three buttons in that layout and gives each its own
 * SelectPhotoClickListener. confirmListener is a public field for callers to set.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import android.view.Gravity;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;

/**
 * 照片选择弹窗
 */
public class SelectPhotoDialog extends BaseDialogFragment {

    /**
     * Holds 0, the same index that the camera button passes to its listener.
     */
    public static final int DEFAULT_WAY = 0;


    public SuperButton cameraButton;

    public SuperButton galleryButton;

    public SuperButton cancelButton;



    /**
     * 确认监听器.
     */
    public OnClickConfirmListener confirmListener;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_select_photo_way;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // The three button fields stay null until this callback runs.
        cameraButton = contentView.findViewById(R.id.btn_select_photo_from_camera);
        galleryButton = contentView.findViewById(R.id.btn_select_photo_from_gallery);
        cancelButton = contentView.findViewById(R.id.btn_select_photo_cancel);

        //按钮事件绑定
        cameraButton.setOnClickListener(new SelectPhotoClickListener(this ,0));
        // Indices 0, 1 and 2 mark the camera, gallery and cancel buttons.
        galleryButton.setOnClickListener(new SelectPhotoClickListener(this ,1));
        cancelButton.setOnClickListener(new SelectPhotoClickListener(this ,2));

    }

    //设置页面显示在底部
    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 这里类似于 onClick 的监听器
     * 点击后调用
     */
    public interface OnClickConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
