/*
 * Shows a centered dialog with a QR code drawn from the string given at construction. The close
 * icon or a touch outside closes it. The bitmap is encoded again on every showDialog call.
 */
package com.calverex.smart.device.sharedevice.matter.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.calverex.smart.device.sharedevice.matter.R;
import com.calverex.smart.device.sharedevice.matter.utils.MatterShareQrCodeUtils;
import com.calverex.smart.utils.DensityUtil;

public class ShowMatterCodesDialog {

    private final Activity mActivity;

    private Dialog mDialog;

    private final String qrUrl;


    public ShowMatterCodesDialog(Activity activity, String qrUrl) {
        this.mActivity = activity;
        this.qrUrl = qrUrl;
    }

    /**
     * Asks for a square of the pixel size DensityUtil.dip2px returns for 311. On a WriterException
     * it prints the trace and returns null, so the image view gets no bitmap.
     */
    private Bitmap getQRBitmap(String url) {
        Bitmap bitmap = null;
        try {
            bitmap = MatterShareQrCodeUtils.createQRCode(url, DensityUtil.dip2px(mActivity, 311));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Clears mDialog only when the dialog is showing, so after an outside touch has closed it, the
     * reference stays set.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Creates a new Dialog on every call and encodes the QR code synchronously on the calling
     * thread before the dialog appears.
     */
    public void showDialog() {
        mDialog = new Dialog(mActivity);

        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_matter_show_code, null);
        View close = inflate.findViewById(R.id.iv_close);
        //设置二维码内容
        ((ImageView) inflate.findViewById(R.id.iv_mt_via_qr_code)).setImageBitmap(getQRBitmap(qrUrl));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mDialog.setContentView(inflate);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(params);

        mDialog.getWindow().setGravity(Gravity.CENTER);
        // 设置透明背景
        mDialog.getWindow().setBackgroundDrawable(mActivity.getResources().getDrawable(R.color.transparent));

        // 设置点击外部是否可以取消
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
}
