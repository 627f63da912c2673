/*
 * Handles each value delivered to the IC store screen, with type choosing how obj is cast and
 * handled. Type 0 stores the detail bean and redraws the view. Type 1 stores the carry-gas
 * request, then either shows a state-changed dialog or moves on to the DES command or a MIFARE
 * card write. Type 2 writes the meter over IsoDep, or reads a MIFARE card and checks amounts
 * before requesting carry gas or writing. Type 3 only logs, and any other type finishes the
 * activity; all branches share the activity's fields.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.app.Activity;
import android.nfc.tech.MifareClassic;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.StringUtil;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.icstore.model.DesCmdBean;
import com.belnovia.belnovia.business.icstore.model.IcStoreDetailBean;
import com.belnovia.belnovia.business.icstore.model.RequestCarryGasBean;
import com.obvotix.nfcjar.SunNFC;
import com.obvotix.nfcjar.bean.PayResultBean;
import com.obvotix.nfcjar.bean.ReadResutMf1;
import com.obvotix.nfcjar.mf1.SunMF1;

import java.io.IOException;

/**
 * IcStoreActivity 中各数据回调的观察者，type 区分回调的数据类型
 */
public final class IcStoreObserver implements Observer {

    /**
     * Chooses the branch in onChanged and therefore the class that obj is cast to; if the
     * delivered value does not match that class, the cast throws a ClassCastException.
     */
    public final int type;

    public final IcStoreActivity activity;

    public IcStoreObserver(IcStoreActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                IcStoreActivity activity = this.activity;
                // Types 1 and 2 read this bean's meter type, amounts and card number, so it is
                // replaced here before initView redraws from it.
                activity.detailBean = (IcStoreDetailBean) obj;
                activity.nfcCanRead = true;
                // 埋点-重新操作
                StringBuffer stringBuffer1 = new StringBuffer();
                stringBuffer1.append("重新操作")
                        .append("数据户号：").append(activity.detailBean.getSubsCode()).append(";")
                        .append("卡号:").append(activity.detailBean.getCardNo()).append(";")
                        .append("表标识:").append(activity.detailBean.getNfcMeterType()).append(";")
                        .append("状态:").append(activity.detailBean.getTrsStateName()).append(";")
                        .append("tc购总:").append(activity.detailBean.getBuyAmount()).append(";")
                        .append("待提气量:").append(activity.detailBean.getAmount());
                activity.trackProcedureLog(stringBuffer1.toString());
                activity.initView();
                break;
            case 1:
                IcStoreActivity activity2 = this.activity;
                RequestCarryGasBean carryGasBean = (RequestCarryGasBean) obj;
                activity2.carryGasBean = carryGasBean;
                // 埋点-提气请求
                StringBuilder builder1 = new StringBuilder();
                // The whole request goes to the logger as JSON, while trackProcedureLog gets only
                // the transfer amount and the transaction id.
                builder1.append("提气请求数据：").append(JsonUtil.toJson(carryGasBean));
                Logger.e(builder1.toString());
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("提气请求数据")
                        .append("transferAmount：").append(carryGasBean.getTransferAmount()).append(";")
                        .append("流水号：").append(carryGasBean.getVccTransId());
                activity2.trackProcedureLog(stringBuffer.toString());
                // 可提气量为空或为0时无需后续操作，提示交易状态变更
                if (TextUtils.isEmpty(carryGasBean.getTransferAmount())
                        || "0".equals(carryGasBean.getTransferAmount())) {
                    activity2.cancelScheduledTasks();
                    if (activity2.isoDep != null && activity2.isoDep.isConnected()) {
                        try {
                            activity2.isoDep.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    IcStoreFailedDialog icStoreFailedDialog = new IcStoreFailedDialog();
                    icStoreFailedDialog.title = "交易状态变更";
                    icStoreFailedDialog.content = "此交易已成功圈存或退费，无需重复操作，请返回首页。";
                    icStoreFailedDialog.singleButtonText = "返回首页";
                    // clickSingle does not read type, so this button opens the web page, finishes
                    // the activity and posts the back event.
                    icStoreFailedDialog.singleListener = new IcStoreDialogListener(activity2, 5);
                    icStoreFailedDialog.show(activity2.getSupportFragmentManager(), "");
                    activity2.trackProcedureLog("交易状态变更弹框");
                } else {
                    // Meter types "1" and "2" go through the DES command request; any other type
                    // writes the card with pendingText, the key info that the MIFARE branch of
                    // type 2 stores.
                    if ("1".equals(activity2.detailBean.getNfcMeterType())
                            || "2".equals(activity2.detailBean.getNfcMeterType())) {
                        activity2.sendDesCommand();
                    } else {
                        activity2.writeMifareCard(activity2.pendingText);
                    }
                }
                break;
            case 2:
                IcStoreActivity activity3 = this.activity;
                DesCmdBean bean = (DesCmdBean) obj;
                // 埋点-加密请求
                StringBuilder builder2 = new StringBuilder();
                builder2.append("加密请求数据：").append(JsonUtil.toJson(bean));
                Logger.e(builder2.toString());
                StringBuffer stringBuffer2 = new StringBuffer();
                stringBuffer2.append("加密请求数据")
                        .append("encodeString：").append(bean.getEncodeString()).append(";")
                        .append("desCmd:").append(bean.getDesCmd()).append(";")
                        .append("Mf1PwdInfo:").append(bean.getMf1PwdInfo());
                activity3.trackProcedureLog(stringBuffer2.toString());
                // Uses the same meter-type split as type 1: types "1" and "2" write through
                // IsoDep, and all the rest read the tag as a MIFARE Classic card.
                if ("1".equals(activity3.detailBean.getNfcMeterType())
                        || "2".equals(activity3.detailBean.getNfcMeterType())) {
                    String encodeString = bean.getEncodeString();
                    String desCmd = bean.getDesCmd();
                    activity3.lastActionTime = System.currentTimeMillis();
                    if (activity3.isoDep != null) {
                        try {
                            PayResultBean resultBean = SunNFC.writeMeter(activity3.isoDep, encodeString, desCmd);
                            // 埋点-写表数据
                            StringBuilder builder3 = new StringBuilder();
                            builder3.append("写表数据：").append(JsonUtil.toJson(resultBean));
                            Logger.e(builder3.toString());
                            activity3.trackProcedureLog("写表数据"+JsonUtil.toJson(resultBean));
                            // A result of 1 shows the returned remaining money. A result of 0
                            // shows a check failure and reports result code "1" with the carry-gas
                            // transaction id. A result of 2 passes the same encodeString and
                            // desCmd to writeMeterData, and any other value does nothing further
                            // here.
                            if (resultBean.result == 1) {
                                // 成功
                                activity3.showWriteSuccess(resultBean.remainMoney);
                            } else if (resultBean.result == 0) {
                                // 失败
                                activity3.showErrorDialog("返回校验失败！");
                                activity3.trackProcedureLog("写表弹框-返回校验失败！" + "回执 resultCode：1;流水号：" + activity3.getCarryGasTransId());
                                activity3.reportCarryGasResult("1", activity3.getCarryGasTransId());
                            } else if (resultBean.result == 2) {
                                // 需要继续写表
                                activity3.writeMeterData(encodeString, desCmd);
                            }
                        } catch (Exception e) {
                            // Any exception thrown by the write, or by reading its result, shows
                            // the retry message instead of a result.
                            activity3.showErrorDialog("写表出错，请重新操作");
                            activity3.trackProcedureLog("写表弹框-写表出错，请重新操作；Exception msg：" + e.getMessage());
                            e.printStackTrace();
                        } finally {
                            try {
                                activity3.isoDep.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Without an IsoDep link nothing is written and only the unsupported-tag
                        // dialog is shown.
                        activity3.showErrorDialog("不支持该标签！");
                        activity3.trackProcedureLog("写表弹框-不支持该标签！");
                    }
                } else {
                    // Stored so that type 1 can later write the card with this same key info.
                    activity3.pendingText = bean.getMf1PwdInfo();
                    String mi = bean.getMf1PwdInfo();
                    activity3.lastActionTime = System.currentTimeMillis();
                    activity3.cancelScheduledTasks();
                    activity3.startPlay();
                    // The read happens only for a tag that lists MifareClassic among its techs;
                    // otherwise nothing follows in this branch once playback has started.
                    String[] techList = activity3.tag.getTechList();
                    for (String tech : techList) {
                        if (tech.equals(MifareClassic.class.getName())) {
                            // 用 mifareClassic的方式读写标签
                            MifareClassic mfc = MifareClassic.get(activity3.tag);
                            try {
                                StringBuilder builder3 = new StringBuilder();
                                builder3.append("读卡入参：")
                                        .append("MifareClassic：").append(mfc).append("；")
                                        .append("serialNumer：").append(activity3.serialNumber).append("；")
                                        .append("keyFactor：").append(mi);
                                Logger.e(builder3.toString());
                                StringBuffer stringBuffer3 = new StringBuffer();
                                stringBuffer3.append("读卡入参：")
                                        .append("卡序列号：").append(activity3.serialNumber).append(";")
                                        .append("加密因子:").append(mi);
                                activity3.trackProcedureLog(stringBuffer3.toString());
                                // Reads the card with its serial number and the key info from the
                                // DES response; the card is closed right after this call returns.
                                ReadResutMf1 readResutMf1 = SunMF1.readCard(mfc, activity3.serialNumber, mi);
                                // 埋点-读卡数据
                                StringBuilder builder4 = new StringBuilder();
                                builder4.append("读卡数据：").append(JsonUtil.toJson(readResutMf1));
                                Logger.e(builder4.toString());
                                mfc.close();
                                StringBuffer stringBuffer4 = new StringBuffer();
                                stringBuffer4.append("读卡")
                                        .append("resutCode:").append(readResutMf1.getResutCode()).append(";")
                                        .append("卡号:").append(readResutMf1.getCardNum()).append(";")
                                        .append("errorMsg:").append(readResutMf1.getErrorMsg()).append(";")
                                        .append("totalMoney:").append(readResutMf1.getTotalMoney()).append(";")
                                        .append("remainedMoney:").append(readResutMf1.getRemainedMoney()).append(";")
                                        .append("thisMoney:").append(readResutMf1.getThisMoney());
                                activity3.trackProcedureLog(stringBuffer4.toString());
                                // 读到的卡号需与业务数据中的卡号一致
                                if (activity3.detailBean.getCardNo().equals(String.valueOf(readResutMf1.getCardNum()))) {
                                    if (readResutMf1.getResutCode() == 1) {
                                        activity3.remainMoney = readResutMf1.getRemainedMoney();
                                        activity3.binding.tvIcStoreMeterWarn.setText(activity3.getString(R.string.ic_store_near_meter_warn, "卡"));
                                        activity3.binding.tvIcStoreMeterWarnDec.setVisibility(View.GONE);
                                        activity3.binding.tvIcStoreMeterWarnTime.setVisibility(View.GONE);

                                        // If any of the card's total money, the bean's amount or
                                        // the buy amount is empty, no check runs and nothing is
                                        // shown. A non-numeric amount makes parseInt throw, which
                                        // ends in the catch below as an unknown error.
                                        if (!TextUtils.isEmpty(readResutMf1.getTotalMoney())
                                                && !TextUtils.isEmpty(activity3.detailBean.getAmount())
                                                && !TextUtils.isEmpty(activity3.detailBean.getBuyAmount())) {
                                            int pendingAmount = Integer.parseInt(activity3.detailBean.getAmount());
                                            int buyAmount = Integer.parseInt(activity3.detailBean.getBuyAmount());
                                            // In trade state "I" a passing check requests carry
                                            // gas; in any other state it writes the card directly
                                            // or reports that there is no new data.
                                            if ("I".equals(activity3.detailBean.getTrsState())) {
                                                if ("3".equals(activity3.detailBean.getNfcMeterType())) {
                                                    String total = String.valueOf(StringUtil.yuanToFen(readResutMf1.getTotalMoney()));
                                                    int totalAmount = Integer.parseInt(total);// 单位分
                                                    activity3.carryAmount = activity3.detailBean.getAmount();
                                                    // Check in fen: the buy amount must cover the card
                                                    // total plus the pending amount. For example, buy
                                                    // 5000, card total "30.00" giving 3000 and pending
                                                    // 2000 pass because 5000 >= 5000, while buy 4999
                                                    // fails. The remaining and total money are sent in
                                                    // fen.
                                                    if (buyAmount >= (totalAmount + pendingAmount)) {
                                                        activity3.requestCarryGas(
                                                                String.valueOf(StringUtil.yuanToFen(readResutMf1.getRemainedMoney())), total);
                                                    } else {
                                                        activity3.showErrorDialog("待圈存量校验失败，无法写卡，请联系客服核对业务信息。");
                                                        activity3.trackProcedureLog("读卡弹框-待圈存量校验失败，无法写卡，请联系客服核对业务信息。");
                                                    }
                                                } else {
                                                    // Here amounts are compared in jiao: the card total
                                                    // comes from yuanToJiao, and the pending and buy
                                                    // amounts are multiplied by 10.
                                                    int totalAmount = (int) StringUtil.yuanToJiao(readResutMf1.getTotalMoney());

                                                    // 需要单位转换
                                                    pendingAmount = pendingAmount * 10;
                                                    activity3.carryAmount = String.valueOf(pendingAmount);

                                                    // For example, buy 50, card total "30.0" giving 300
                                                    // and pending 20 giving 200 pass because 500 >= 500.
                                                    // carryAmount keeps the multiplied pending value,
                                                    // and the card amounts are sent as they were read.
                                                    if (buyAmount * 10 >= ((totalAmount + pendingAmount))) { // 单位角（转 10）
                                                        activity3.requestCarryGas(readResutMf1.getRemainedMoney(),
                                                                readResutMf1.getTotalMoney());
                                                    } else {
                                                        activity3.showErrorDialog("待圈存量校验失败，无法写卡，请联系客服核对业务信息。");
                                                        activity3.trackProcedureLog("读卡弹框-待圈存量校验失败，无法写卡，请联系客服核对业务信息。");
                                                    }
                                                }
                                            } else {
                                                if ("3".equals(activity3.detailBean.getNfcMeterType())) {
                                                    int totalAmount = Integer.parseInt(String.valueOf(StringUtil.yuanToFen(readResutMf1.getTotalMoney())));
                                                    activity3.carryAmount = activity3.detailBean.getAmount();
                                                    // A buy amount equal to the card total means nothing
                                                    // new is left to write. For example, buy 5000 with
                                                    // total 3000 writes the card for pending 2000, but
                                                    // fails the check for pending 2001.
                                                    if (buyAmount == totalAmount) { // 单位分
                                                        activity3.showMeterNoNewData();
                                                    } else if (buyAmount >= (totalAmount + pendingAmount)) {
                                                        activity3.writeMifareCard(mi);
                                                    } else {
                                                        activity3.showErrorDialog("待圈存量校验失败，无法写卡，请联系客服核对业务信息。");
                                                        activity3.trackProcedureLog("读卡弹框-待圈存量校验失败，无法写卡，请联系客服核对业务信息。");
                                                    }
                                                } else {
                                                    int totalAmount = (int) StringUtil.yuanToJiao(readResutMf1.getTotalMoney());
                                                    // 要单位转换
                                                    pendingAmount = pendingAmount * 10;
                                                    activity3.carryAmount = String.valueOf(pendingAmount);

                                                    // The same three outcomes apply in jiao: buy 30 with
                                                    // card total 300 shows no new data, because 30 * 10
                                                    // equals 300.
                                                    if (buyAmount * 10 == totalAmount) { // 单位角（转 10）
                                                        activity3.showMeterNoNewData();
                                                    } else if (buyAmount * 10 >= (totalAmount + pendingAmount)) { // 单位角（转 10）
                                                        activity3.writeMifareCard(mi);
                                                    } else {
                                                        activity3.showErrorDialog("待圈存量校验失败，无法写卡，请联系客服核对业务信息。");
                                                        activity3.trackProcedureLog("读表弹框-待圈存量校验失败，无法写卡，请联系客服核对业务信息。");
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A read result code other than 1 shows the message that
                                        // getReadErrorMessage gives for that code.
                                        activity3.showErrorDialog(activity3.getReadErrorMessage(readResutMf1.getResutCode()));
                                        activity3.trackProcedureLog("读卡弹框-resultCode="+readResutMf1.getResutCode() + "；error=" +activity3.getReadErrorMessage(readResutMf1.getResutCode()) );
                                    }
                                } else {
                                    // 数据户号和卡号的账户不一致
                                    if (readResutMf1.getCardNum() == 0) {
                                        activity3.showErrorDialog(activity3.getReadErrorMessage(readResutMf1.getResutCode()));
                                        activity3.trackProcedureLog("读卡弹框-resultCode="+readResutMf1.getResutCode() + "；error=" +activity3.getReadErrorMessage(readResutMf1.getResutCode()));
                                    } else {
                                        activity3.showErrorDialog("户号与卡号不一致，请检查燃气卡后重新贴卡操作！");
                                        activity3.trackProcedureLog("读卡弹框-户号与卡号不一致，请检查燃气卡后重新贴卡操作！");
                                    }
                                }
                            } catch (Exception e) {
                                // 处理异常
                                activity3.showErrorDialog("未知错误，请确认手机NFC区域后重新贴卡操作");
                                activity3.trackProcedureLog("读卡弹框-未知错误，请确认手机NFC区域后重新贴卡操作；"+e.getMessage());
                                e.printStackTrace();
                                // Closes the card here when the exception came before the close
                                // that follows readCard and the link is still connected.
                                if (mfc.isConnected()) {
                                    try {
                                        mfc.close();
                                    } catch (IOException ioe) {
                                        ioe.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                IcStoreActivity activity4 = this.activity;
                // Only logs the report response; nothing further follows from it in this branch.
                BaseBean baseBean = (BaseBean) obj;
                // 埋点-提气上报数据
                StringBuilder builder3 = new StringBuilder();
                builder3.append("提气上报数据：").append(JsonUtil.toJson(baseBean));
                Logger.e(builder3.toString());
                activity4.trackProcedureLog("提气回执成功："+JsonUtil.toJson(baseBean));
                break;
            default:
                Activity activity5 = this.activity;
                // Any other type finishes the activity, and obj must be a String or this cast
                // throws.
                String s = (String) obj;
                activity5.finish();
                break;
        }
    }
}
