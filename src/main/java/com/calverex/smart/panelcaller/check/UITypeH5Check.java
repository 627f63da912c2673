/*
 * Opens an H5 panel when its UI package is already present, and otherwise downloads the package
 * and checks again. onDeal takes the UiInfo and product id from the PanelBean for an extra UI,
 * else from the clicked device, and stops with 1008 when the UiInfo or its ui string is null. An
 * existing package opens the H5 activity and returns 1. A missing one hides the common loading
 * view, starts a PanelLoadManager download and returns 0. The manager's listener passes UI
 * downloads to PanelCallerUtils.updateUi and, when loading is over, calls deal again with the
 * cached clicked bean.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;

import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.manager.PanelLoadManager;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.stencil.utils.ThingRCTFileUtil;
import com.calverex.stencil.utils.WebViewUtils;

public class UITypeH5Check extends BaseClickDeal<DeviceBean> {
    private Activity mActivity;
    private PanelBean mPanelBean;

    /**
     * Latest clicked bean, set on each onDeal; the load listener uses it to match a load's device
     * id and to run the check again after loading.
     */
    private DeviceBean mClickBeanCache;

    private static final String TAG = "UITypeH5Check";
    private long mGroupId = -1;
    private PanelLoadManager mPanelLoadManager;

    public UITypeH5Check(Activity activity, PanelBean panelInfo, IPanelCallerCallback panelCallerCallback) {
        mActivity = activity;
        mPanelBean = panelInfo;
        this.panelCallerCallback = panelCallerCallback;
        init(activity);
    }

    public UITypeH5Check(Activity activity, long g, PanelBean panelInfo, IPanelCallerCallback panelCallerCallback) {
        this(activity, panelInfo, panelCallerCallback);
        mGroupId = g;
    }

    private void init(Activity context) {

        mPanelLoadManager = new PanelLoadManager<>(new PanelLoadManager.OnInfoPanelLoadListetener() {
            @Override
            public boolean needDealWhenLoad(String devId, Long groupId, int scene) {
                // Only loads for the cached device's id are handled; group id and scene are not
                // compared.
                return mClickBeanCache.getDevId().equals(devId);
            }

            @Override
            public void startDownload(DeviceBean deviceBean, long groupId, String productId, String extension) {
                // NOP
            }

            @Override
            public void startDownload(String uiVersion, long groupId, UiInfo uiInfo) {
                PanelCallerUtils.updateUi(uiVersion, groupId, uiInfo);
            }

            @Override
            public void loadOverDeal() {
                // Runs the check again with the cached bean, so a package that now exists takes
                // the open branch.
                deal(mClickBeanCache);
            }
        }, context);
    }

    @Override
    public void onCancel() {
        mPanelLoadManager.onCancel();
    }

    @Override
    public int onDeal(DeviceBean clickBean) {
        RNLog.i(TAG, "i18nTime = " + clickBean.getI18nTime());
        mClickBeanCache = clickBean;
        UiInfo panelInfo = null;
        ProductBean productBean = clickBean.getProductBean();
        if (null != productBean) {
            panelInfo = productBean.getUiInfo();
        }
        if (PanelCallerUtils.isExtraUi(mPanelBean)) {
            panelInfo = mPanelBean.getUiInfo();
        }

        // pid comes from the same source as panelInfo: the PanelBean's pid for an extra UI, else
        // the device's product id.
        String pid = PanelCallerUtils.isExtraUi(mPanelBean) ? mPanelBean.getPid() : clickBean.getProductId();

        if (null == panelInfo) {
            RNLog.e("error:", "uiInfo == null");

            onWaitingForNextInterrupted("1008",null,null,true);
            return 4;
        }
        String ui = panelInfo.getUi();
        if (null == ui) {
            RNLog.e(TAG, "error: ui is null !!! can not open panel ");
            onWaitingForNextInterrupted("1008",null,null,true);
            return 4;
        }
        // The ui string is split at underscores; for "1.0.2_3" the parts are "1.0.2" and "3".
        String[] split = ui.split("_");
        String version = split[0];
        String supportVersion = split[1];
        ThingRCTFileUtil.checkTheUi(ui, false);
        if (WebViewUtils.isH5UIExists(ui)) {
            PanelCallerUtils.gotoH5Activity(mActivity, clickBean, pid, ui, mGroupId, panelCallerCallback);
            return 1;

        } else {
            hideCommonLoading();
            // The download uses the same group id and pid that opening would have used; returning
            // 0 leaves the chain waiting until loadOverDeal calls deal again.
            mPanelLoadManager.startDownload(clickBean.getDevId(), mGroupId, pid, panelInfo);
            return 0;
        }
    }
}
