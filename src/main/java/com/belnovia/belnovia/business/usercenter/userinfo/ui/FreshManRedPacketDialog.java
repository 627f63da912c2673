/*
 * Dialog for claiming the newcomer red packet. onCreate inflates its layout, lets a touch outside
 * cancel it, and wires the close icon and the receive button so that either one only dismisses the
 * dialog. It also looks up four text views by ids named for the packet amount, description, rule
 * and validity.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;

/**
 * 领取新人红包的覆盖式弹窗
 */
public class FreshManRedPacketDialog extends Dialog {

    /**
     * Protected, so only subclasses or classes in this package can create the dialog.
     */
    protected FreshManRedPacketDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, because the lookups below search this layout.
        setContentView(R.layout.dialog_userinfo_freshman_red_packet_show);
        //点击弹窗外部关闭弹窗
        setCanceledOnTouchOutside(true);
        //点击弹窗关闭按钮点击事件
        IconFontTextView closeIconFontTextView = findViewById(R.id.tv_fresh_man_dialog_close);
        closeIconFontTextView.setOnClickListener((v)->{
            dismiss();
        });
        //点击 “立即领取按钮” "点击事件"
        TextView receiveGiftTextView = findViewById(R.id.tv_fresh_man_dialog_receive);
        receiveGiftTextView.setOnClickListener((v)->{
            dismiss();
        });
        //红包具体内容和规则
        TextView redPackContentTv = findViewById(R.id.tv_tv_fresh_man_red_packet_gift_content_gift_amount);
        TextView redPackContentDescTv = findViewById(R.id.tv_fresh_man_red_packet_gift_content);
        TextView redPackRuleTv = findViewById(R.id.tv_fresh_man_red_packet_defen_rule);
        TextView redPackVaildTv = findViewById(R.id.tv_fresh_man_red_packet_defen_validate);

    }
}
