/*
 * Handles a JavaScript bridge request to share a course. It parses the JSON payload into a
 * ShareCourseBean, copies the mini-program URL and QR code into a CommonShareBean, and copies the
 * poster picture and course name into a SummaryBean. Both go to CourseShareUtil.shareCourse. Empty
 * or unparsable data returns early, and function is never called on any path.
 */
package com.belnovia.belnovia.web.jsapi;

import android.text.TextUtils;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.business.music.CourseShareUtil;
import com.belnovia.belnovia.business.music.model.MusicListBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.web.bean.ShareCourseBean;

public class ShareCourseBridge extends BridgeHandler {
    private BaseActivity mBaseActivity;

    public ShareCourseBridge(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ShareCourseBean shareCommunityBean = JsonUtil.parseObject(data, ShareCourseBean.class);
        if (shareCommunityBean == null) {
            return;
        }
        CommonShareBean commonShareBean = new CommonShareBean();
        commonShareBean.setShareUrl(shareCommunityBean.getShareAppletsUrl());
        commonShareBean.setMpQrcode(shareCommunityBean.getShareAppletsCode());
        // The new SummaryBean carries only the poster picture URL and the course name; its other
        // fields keep their defaults.
        MusicListBean.SummaryBean summaryBean = new MusicListBean.SummaryBean();
        summaryBean.setImgUrl(shareCommunityBean.getSharePosterPic());
        summaryBean.setCourseTitle(shareCommunityBean.getShareCourseName());
        CourseShareUtil.shareCourse(mBaseActivity, commonShareBean, summaryBean);

    }
}
