/*
 * Reacts to the failure dialog's buttons and to server failures on the IC store screen, with type
 * choosing the reaction. The single button opens the web page, finishes the activity and posts an
 * "ic_store_back" event. The retry button requests the detail data again with a new type-4
 * listener. Failure types 1 to 3 show an error dialog, and any other type shows a toast.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.text.TextUtils;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.HashMap;

/**
 * 圈存弹框按钮点击及接口失败的回调，type 区分失败的接口
 */
public final class IcStoreDialogListener implements IcStoreFailedDialog.OnClickAgainListener, BaseViewModel.IServerFailureObserver, IcStoreFailedDialog.OnClickSingleListener {
    /**
     * Selects the branch in onFailure2: 1, 2 and 3 have their own branches, and every other value,
     * such as the 4 that clickAgain passes or the 5 used for the single button, takes the toast
     * branch.
     */
    public final int type;
    public final IcStoreActivity activity;

    public IcStoreDialogListener(IcStoreActivity activity2, int i) {
        this.type = i;
        this.activity = activity2;
    }

    @Override
    public final void clickSingle() {
        IcStoreActivity activity2 = this.activity;
        WebActivityJumpProxy.jump(activity2, ApiManager.gasVccUrl);
        // 跳转返回首页
        activity2.finish();
        // The posted value is an empty string, so only the channel name carries the event.
        LiveEventBus.get("ic_store_back").post("");
    }

    @Override
    public final void clickAgain() {
        IcStoreActivity activity3 = this.activity;
        // Card reading is allowed again before the detail is requested anew with the current
        // token, org code and card number, and a new order id built from "4009" and seq.
        activity3.nfcCanRead = true;
        HashMap<String, String> hashMap = new HashMap<>(4);
        hashMap.put("seq", activity3.viewModel.buildOrderId("4009", activity3.seq));
        hashMap.put("token", activity3.token);
        hashMap.put("orgCode", activity3.detailBean.getOrgCode());
        hashMap.put("cardNo", activity3.detailBean.getCardNo());
        // The fresh type-4 listener sends this request's failure to the default branch, so it ends
        // in a toast rather than an error dialog.
        activity3.viewModel.fetchDetail(hashMap, new IcStoreDialogListener(activity3, 4));
    }

    @Override
    public final void onFailure2(Throwable th, int i, final String str) {
        switch (this.type) {
            case 1:
                IcStoreActivity activity = this.activity;
                activity.showErrorDialog(str);
                activity.trackProcedureLog("提气回执失败弹框"+"-"+str);
                break;
            case 2:
                IcStoreActivity activity2 = this.activity;
                activity2.showErrorDialog(str);
                activity2.trackProcedureLog("提气请求失败弹框"+"-"+str);
                break;
            case 3:
                IcStoreActivity activity3 = this.activity;
                // 在括号前换行显示错误信息
                StringBuffer stringBuffer = new StringBuffer();
                if (!TextUtils.isEmpty(str)) {
                    // The full-width bracket is checked first, so when both kinds are present the
                    // split is at the full-width one; for example, "Card error(E1)" becomes "Card
                    // error" and then "(E1)" on the next line.
                    if (str.contains("（")) {
                        stringBuffer.append(str.substring(0, str.indexOf("（")));
                        stringBuffer.append("\n");
                        stringBuffer.append(str.substring(str.indexOf("（")));
                    } else if (str.contains("(")) {
                        stringBuffer.append(str.substring(0, str.indexOf("(")));
                        stringBuffer.append("\n");
                        stringBuffer.append(str.substring(str.indexOf("(")));
                    } else {
                        stringBuffer.append(str);
                    }
                } else {
                    stringBuffer.append(str);
                }
                activity3.trackProcedureLog("加密接口失败弹框-"+stringBuffer.toString());
                activity3.showErrorDialog(stringBuffer.toString());
                break;
            default:
                IcStoreActivity activity4 = this.activity;
                activity4.showToast(str);
                activity4.trackProcedureLog("重新操作请求失败弹框"+"-"+str);
                break;
        }
    }
}
