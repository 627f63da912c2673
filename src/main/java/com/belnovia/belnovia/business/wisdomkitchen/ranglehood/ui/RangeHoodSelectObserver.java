/*
 * Reacts to LiveData results for the device selection screen, with the action number choosing how
 * the emitted object is cast and handled. Each branch first closes the loading indicator. Action 0
 * turns gas alarm binding data into an address dialog or a web page. Action 1 opens the smart link
 * setup, and any other action treats the emission as a successful add and closes the screen.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ScVerificationBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartKitchenAutoConnectDialogFragment;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class RangeHoodSelectObserver implements Observer {
    public final RangeHoodSelectListActivity activity;
    public final int action;

    public RangeHoodSelectObserver(RangeHoodSelectListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (action) {
            case 0:
                // The cast expects a GasAlarmBindDeviceListBean; any other non-null type throws
                // ClassCastException.
                GasAlarmBindDeviceListBean gasAlarmBindDeviceListBean = (GasAlarmBindDeviceListBean) o;
                activity.hideCommonLoading();
                if (gasAlarmBindDeviceListBean != null) {
                    // A non-empty getSubsCodeList() result shows the address dialog listing those
                    // entries; a null or empty one opens the page at H5Path.gasFillAccountUrl with
                    // the bean's orgId appended.
                    if (gasAlarmBindDeviceListBean.getSubsCodeList() != null &&
                            gasAlarmBindDeviceListBean.getSubsCodeList().size() > 0) {
                        SmartKitchenAutoConnectDialogFragment smartKitchenAutoConnectDialogFragment = new SmartKitchenAutoConnectDialogFragment();
                        smartKitchenAutoConnectDialogFragment.setAddressList(gasAlarmBindDeviceListBean.getSubsCodeList(), activity.currentHomeName);
                        // The dialog's click goes to AddressSelectListener, which receives both
                        // the activity and this bean, so the handler has the whole response.
                        smartKitchenAutoConnectDialogFragment.addClickListener = new RangeHoodSelectListActivity.AddressSelectListener(activity, gasAlarmBindDeviceListBean);
                        smartKitchenAutoConnectDialogFragment.show(activity.getSupportFragmentManager(), "address_dialog");
                    } else {
                        WebActivityJumpProxy.startWebActivity(activity, H5Path.gasFillAccountUrl + "&orgId=" + gasAlarmBindDeviceListBean.getOrgId());
                    }
                } else {
                    activity.showToast("接口数据异常");
                }
                break;
            case 1:
                ScVerificationBean scVerificationBean = (ScVerificationBean)o;
                activity.hideCommonLoading();
                // A null result only closes the loading indicator; no message is shown.
                if (null != scVerificationBean) {
                    String url = "belnovia://view/smartHomeSmartLink?_homeID=" + activity.homeId + "&_name=" + activity.deviceName + "&_qrCode=" + activity.qrCode +
                            "&assetModel=" + scVerificationBean.getAssetModel() + "&productModel=" + scVerificationBean.getProductModel();
                    ActivityJumpProxy.startActivityByUrl(activity, url, "");
                }
                break;
            default:
                // The cast throws if the emitted value is not a BaseBean; otherwise its content is
                // never read, and the toast and finish run regardless.
                BaseBean baseBean = (BaseBean) o;
                activity.hideCommonLoading();
                activity.showToast("添加成功！");
                activity.finish();
                break;
        }
    }

}
