/*
 * One class serves two unrelated buttons, and it casts host and payload according to the action
 * code. With code 0, host is an EmailSendDialog and payload is its email field: the trimmed text
 * is validated and then handed to the dialog's send listener. With any other value, host is
 * OrderDetailActivity and payload is an address bean, and the address editor opens for a result.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

//0：校验邮箱并发送；其他：跳转编辑地址
public final class EmailSendAddressClickListener implements View.OnClickListener {

    private final int action;
    private final Object host;
    private final Object payload;

    public EmailSendAddressClickListener(Object host, Object payload, int action) {
        this.action = action;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v)  {
        switch (action) {
            case 0: {
                // If a caller passes other types for code 0, the casts throw ClassCastException at
                // click time, not at construction.
                EmailSendDialog dialog = (EmailSendDialog) host;
                AppCompatEditText etEmail = (AppCompatEditText) payload;
                String email = etEmail.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    dialog.showToast("请输入邮箱");
                } else if (!email.contains("@")) {
                    dialog.showToast("请输入正确的邮箱");
                } else {
                    if (dialog.sendListener != null) {
                        dialog.sendListener.onSend(email);
                    }
                    // The dialog closes only on a valid entry, even when no send listener is set.
                    // An empty or '@'-less entry keeps it open for correction.
                    dialog.dismiss();
                }
                break;
            }
            default:{
                OrderDetailActivity activity = (OrderDetailActivity) host;
                MyAddressBean.AddressListBean addressBean = (MyAddressBean.AddressListBean) payload;
                // Navigating with the activity and request code 10000 starts the editor for a
                // result, which is delivered back to that activity under this code.
                ARouter.getInstance().build("/view/addAddress")
                        .withSerializable("edit_address_bean_key", addressBean)
                        .withInt("jump_resource", 1)
                        .navigation(activity, 10000);
                break;
            }
        }
    }
}
