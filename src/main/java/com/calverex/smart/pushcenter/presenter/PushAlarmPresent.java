package com.calverex.smart.pushcenter.presenter;

import android.content.Context;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.pushcenter.Business.PushAlarmBusiness;
import com.calverex.smart.pushcenter.bean.GroupBean;
import com.calverex.smart.pushcenter.view.IPushAlarmView;

/**
 * The full-screen alarm page's jump: the home the alarming device is in becomes the current one,
 * then the alarm's link opens and the page closes.
 */
public class PushAlarmPresent {

    private final Context mContext;
    private final IPushAlarmView mView;
    private final PushAlarmBusiness mBusiness = new PushAlarmBusiness();

    public PushAlarmPresent(Context context, IPushAlarmView view) {
        mContext = context;
        mView = view;
    }

    public void getFamilyByDevice(String devId, String link) {
        mView.showLoadingDialog();
        mBusiness.getFamilyByDevice(devId, new Business.ResultListener<GroupBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, GroupBean bizResult, String apiName) {
                mView.dismissLoaddingDialog();
                mView.showErrorDialog(bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, GroupBean group, String apiName) {
                mView.dismissLoaddingDialog();
                AbsBizBundleFamilyService family = MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                if (group != null && family != null && family.getCurrentHomeId() != group.getId()) {
                    family.shiftCurrentFamily(group.getId(), group.getName());
                }
                if (link != null && !link.isEmpty()) {
                    UrlRouter.execute(mContext, link);
                }
                mView.finishActivity();
            }
        });
    }

    public void onDestroy() {
        mBusiness.onDestroy();
    }
}
