/*
 * Listener for the course list screen, with behaviour chosen by the type given at construction.
 * Type 0 logs an event and opens the course introduction web page, and type 1 uploads progress and
 * closes the screen. Every other type logs an event and requests share data for the list page.
 */
package com.belnovia.belnovia.business.music.ui;

import android.view.View;

import com.belnovia.belnovia.business.music.model.MusicListBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import unnamed.CallbackDispatcher;

/**
 * 课件列表中的监听器
 */
public final class MusicListClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final MusicListActivity activity;

    public MusicListClickListener(MusicListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        // Stays empty when the activity has no summary, so the events always carry course_title.
        String courseTitle = "";
        if (type == 0) {
            MusicListActivity activity = this.activity;
            MusicListBean.SummaryBean summaryBean = activity.summary;
            if (summaryBean != null) {
                courseTitle = summaryBean.getCourseTitle();
            }
            SensorsHelper helper = new SensorsHelper();
            helper.add("course_id", activity.courseSeq);
            helper.add("course_title", courseTitle);
            helper.track2("CourseListCourseIntroductionEntranceClick");
            // Builds courseDetailUrl + "?course_seq=<seq>&_need_hide_status_bar=1" and opens it
            // through the web jump proxy.
            WebActivityJumpProxy.jump(activity, H5Path.courseDetailUrl + "?course_seq=" + activity.courseSeq + "&" + "_need_hide_status_bar" + "=1");
        } else if (type != 1) {
            MusicListActivity activity2 = this.activity;
            MusicListBean.SummaryBean summaryBean2 = activity2.summary;
            if (summaryBean2 != null) {
                courseTitle = summaryBean2.getCourseTitle();
            }
            SensorsHelper helper2 = new SensorsHelper();
            helper2.add("course_id", activity2.courseSeq);
            helper2.add("course_title", courseTitle);
            helper2.track2("CourseListShareButtonClick");
            // Example: courseSeq 12 gives "course_seq=12", which is the only parameter for the
            // list share.
            String params = "course_seq=" + activity2.courseSeq;
            activity2.showCommonLoading();
            // The share result is delivered to a CallbackDispatcher built with this activity and
            // code 9.
            activity2.shareViewModel.fetchShare("", "packages/course/pages/audio/list/index", params, new CallbackDispatcher(activity2, 9));
        } else {
            MusicListActivity activity3 = this.activity;
            // Progress is uploaded before finish() so the call runs while the activity is still
            // alive.
            activity3.uploadProgress();
            activity3.finish();
        }
    }
}
