/*
 * Receives LiveData updates for EmployeeCodeActivity and treats each value by the type given at
 * construction: 0 means employee data, and any other type means share data. Employee data is
 * stored on the activity and shown in the name, code and description views, with the avatar set up
 * through an image-loader builder. Share data hides the loading indicator and is stored on the
 * activity, and its base64 QR code is decoded into the QR image view.
 */
package com.belnovia.belnovia.business.usercenter.employeecode.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.usercenter.employeecode.model.EmployeeCodeBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

/**
 * 本类功能描述：员工码页面的数据观察者（0：员工信息，其余：分享数据）
 */
public final class EmployeeCodeObserver implements Observer {

    private final int type;
    private final EmployeeCodeActivity activity;

    public EmployeeCodeObserver(EmployeeCodeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // The cast relies on the type matching the LiveData being observed, and a mismatch throws
        // ClassCastException.
        switch (type) {
            case 0:
                EmployeeCodeBean employeeCodeBean = (EmployeeCodeBean)o;
                // Stored before the null check, so a null update clears the activity's
                // employeeCode.
                activity.employeeCode = employeeCodeBean;
                if (employeeCodeBean != null) {
                    //用户头像
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = activity.binding.ivEmployeeAvatar;
                    builder.url = employeeCodeBean.getAvatarUrl();
                    builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                    g_2.g(builder);
                    activity.binding.tvEmployeeName.setText(employeeCodeBean.getName());
                    activity.binding.tvEmployeeCodeNumber.setText(employeeCodeBean.getIdCard());
                    activity.binding.tvRelationIntroduceContent.setText(employeeCodeBean.getDescription());
                }
                break;
            default:
                CommonShareBean bean = (CommonShareBean)o;
                activity.hideCommonLoading();
                // A null share value keeps any earlier shareBean, but the loading indicator is
                // still hidden.
                if (bean != null) {
                    activity.shareBean = bean;
                    String base64 = bean.getMpQrcode();
                    if (!TextUtils.isEmpty(base64)) {
                        byte[] bytes = ShareItemClickHandler.decodeBase64From(base64, ",", 0);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null) {
                            activity.binding.ivAppEmployeeCodeQrcodeImg.setImageBitmap(bitmap);
                        }
                    }
                }
                break;
        }
    }
}
