/*
 * Runs one of three click actions on an IcStoreActivity, chosen by an action code fixed at
 * construction, and reads that activity's writeSucceeded flag and detailBean. Code 0 closes the
 * page and posts "ic_store_back" only after a successful write. Code 1 opens the deposit H5 page
 * with query parameters. Any other code opens the store web URL, closes the page and always posts
 * "ic_store_back".
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.util.ArrayMap;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class IcStoreClickListener implements View.OnClickListener {

    private final IcStoreActivity activity;

    /**
     * Picks the branch in onClick. Any value other than 0 or 1 goes to the default case.
     */
    private final int action;

    public IcStoreClickListener(IcStoreActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // 关闭页面，写表成功时通知返回
            case 0:
                activity.finish();
                // Listeners of ic_store_back hear nothing after a plain close. The event is posted
                // only when the write succeeded.
                if (activity.writeSucceeded) {
                    LiveEventBus.get("ic_store_back").post("");
                }
                break;
            // 跳转到充值H5页面，按表类型区分充值方式
            case 1:
                String path = H5Path.icDepositUrl;
                ArrayMap<String, String> map = new ArrayMap<>();
                // Meter types "1" and "3" get deposit_type money. Any other value, null included,
                // gets gas: for example, type "2" fails both equals checks and yields gas.
                // detailBean must already be set here.
                if (!"1".equals(activity.detailBean.getNfcMeterType()) && !"3".equals(activity.detailBean.getNfcMeterType())) {
                    map.put("deposit_type", "gas");
                } else {
                    map.put("deposit_type", "money");
                }
                map.put("subsCode", activity.detailBean.getSubsCode());
                map.put("orgCode", activity.detailBean.getOrgCode());
                WebActivityJumpProxy.open(activity, H5Path.appendQueryParams(path, map));
                break;
            // 打开网页后关闭页面并通知返回
            default:
                // Unlike case 0, this branch posts the back event every time, no matter what
                // writeSucceeded holds.
                WebActivityJumpProxy.open(activity, ApiManager.IC_STORE_WEB_URL);
                activity.finish();
                LiveEventBus.get("ic_store_back").post("");
        }
    }
}
