/*
 * Reacts to LiveData changes on the IC-card store detail screen: modes 0 and 1 close the activity,
 * and any other mode treats the value as an IcStoreDetailBean and fills the activity's bound views
 * from it. setOrderData stores the bean in activity.detailBean, so later steps on the activity
 * read the same instance. When the amount is empty or "0", it shows an IcStoreFailedDialog whose
 * single button goes to IcStoreFailureListener.clickSingle. In that case it also greys the NFC
 * button without attaching a click listener.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.StringUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.icstore.model.IcStoreDetailBean;

public final class IcStoreDetailObserver implements Observer {

    /**
     * Set by the creator; only 0 and 1 are separate cases, and every other value selects the
     * detail-rendering path.
     */
    public final int mode;
    public final  IcStoreDetailActivity activity;

    public IcStoreDetailObserver(IcStoreDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
            default:
                // The cast assumes the LiveData carries an IcStoreDetailBean in this mode; a null
                // value passes the cast and is then ignored inside setOrderData.
                setOrderData(activity, (IcStoreDetailBean) o);
                break;
        }
    }

    private static void setOrderData(IcStoreDetailActivity activity, IcStoreDetailBean detailBean) {
        // Loading is hidden first, so the indicator goes away even when the bean is null and
        // nothing else is drawn.
        activity.hideCommonLoading();
        if (null != detailBean) {
            activity.detailBean = detailBean;
            //用户号
            activity.binding.tvSubsCode.setText(detailBean.getSubsCode());
            // The steno row is hidden entirely, rather than shown blank, when the code is empty or
            // null.
            if (TextUtils.isEmpty(detailBean.getStenoCode())) {
                activity.binding.llStenoCode.setVisibility(View.GONE);
            } else {
                activity.binding.llStenoCode.setVisibility(View.VISIBLE);
                activity.binding.tvStenoCode.setText(detailBean.getStenoCode());
            }
            //用户名
            activity.binding.tvSubsName.setText(detailBean.getSubsName());
            //地址
            activity.binding.tvSubsAddress.setText(detailBean.getSubsAddr());
            //卡号
            activity.binding.tvCardCode.setText(detailBean.getCardNo());
            //卡内库存、卡内余额
            String balance;
            // Meter types "1" and "3" show the amount with the price label after
            // StringUtil.fenToYuan; any other type shows the raw amount with the stock label. An
            // empty amount shows "0" in both cases.
            if ("1".equals(detailBean.getNfcMeterType()) || "3".equals(detailBean.getNfcMeterType())) {
                balance = TextUtils.isEmpty(detailBean.getAmount()) ? "0" : StringUtil.fenToYuan(detailBean.getAmount());
                activity.binding.tvSaveStock.setText(activity.getString(R.string.ic_store_detail_save_price, balance));
            } else {
                balance = TextUtils.isEmpty(detailBean.getAmount()) ? "0" : detailBean.getAmount();
                activity.binding.tvSaveStock.setText(activity.getString(R.string.ic_store_detail_save_stock, balance));
            }
            //本次支付金额
            balance = StringUtil.fenToYuan(detailBean.getPayFee());
            activity.binding.tvSavePrice.setText(activity.getString(R.string.ic_store_detail_save_price, balance));
            //交易状态
            if (TextUtils.isEmpty(detailBean.getAmount()) || "0".equals(detailBean.getAmount())) {
                //可圈存量为0或null，弹窗弹出
                activity.binding.tvStatue.setText("无可圈存量，请返回");
                // A zero or missing amount means nothing is left to load, so the status text
                // changes and a one-button dialog appears; its listener opens the web page and
                // posts the back event.
                IcStoreFailedDialog dialog = new IcStoreFailedDialog();
                dialog.title = "交易状态变更";
                dialog.content = "此交易已成功圈存或退费，无需重复操作，请返回首页。";
                dialog.singleButtonText = "返回首页";
                dialog.singleListener = new IcStoreFailureListener(activity);
                dialog.show(activity.getSupportFragmentManager(), "");
            } else {
                activity.binding.tvStatue.setText(detailBean.getTrsStateName());
            }
            //交易状态为 I
            if ("I".equals(detailBean.getTrsState())) {
                activity.binding.tvStatue.setTextColor(ContextCompat.getColor(activity, R.color.color_666666));
                activity.binding.tvUnusualExplain.setVisibility(View.GONE);
            } else {
                activity.binding.tvStatue.setTextColor(ContextCompat.getColor(activity, R.color.color_013790));
                activity.binding.tvUnusualExplain.setVisibility(View.VISIBLE);
            }
            //备注
            activity.binding.tvBottomTips.setText(detailBean.getRemark());
            // A numeric meter type of 3 or more labels the button write-card, and a lower or empty
            // type labels it write-meter. Type "3" is therefore shown as a price and also as
            // write-card. A non-numeric value makes Integer.parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(detailBean.getNfcMeterType())
                    && (Integer.parseInt(detailBean.getNfcMeterType()) >= 3)) {
                //NFC 写卡
                activity.binding.btnNfcWriteTable.setText(activity.getString(R.string.ic_store_nfc_write_card));
            } else {
                //NFC 写表
                activity.binding.btnNfcWriteTable.setText(activity.getString(R.string.ic_store_nfc_write_table));
            }
            //NFC写卡 按钮状态
            if (TextUtils.isEmpty(detailBean.getAmount()) || "0".equals(detailBean.getAmount())) {
                // The OnClickDelegate with code 27 is attached only when an amount exists, so the
                // grey state gets no listener from this method.
                activity.binding.btnNfcWriteTable.setColorNormal(ContextCompat.getColor(activity, R.color.color_cccccc));
            } else {
                activity.binding.btnNfcWriteTable.setColorNormal(ContextCompat.getColor(activity, R.color.color_013790));
                activity.binding.btnNfcWriteTable.setOnClickListener(new OnClickDelegate(activity, 27));
            }
        }
    }
}
