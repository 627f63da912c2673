/*
 * Result page of the export flow that shows the email address the export goes to and wires the
 * acknowledgement button. emailAddress is filled by ARouter injection from the "email_address_key"
 * extra.
 */
package com.belnovia.belnovia.business.secret.ui;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 个人信息导出结果
 */
@Route(path = "/view/user_info_export_result")
public class SecretUserInfoExportResultActivity extends AppBaseActivity  {

    /**
     * 用户填写邮箱地址
     */
    @Autowired(name = "email_address_key")
    public String emailAddress;

    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_secret_user_info_export_result;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_user_info_export_result;
    }

    /**
     * A null emailAddress shows as empty text, since TextView treats null as an empty string.
     */
    @Override
    public final void reloadData() {
        ((TextView) findViewById(R.id.tv_receive_email)).setText(emailAddress);
        ((SuperButton) findViewById(R.id.tv_email_i_know))
                .setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler25);
    }

    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }

}
