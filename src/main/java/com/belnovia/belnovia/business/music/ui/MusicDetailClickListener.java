/*
 * One click listener class serves several buttons on the courseware detail screen, and the type
 * given at construction picks the behaviour. Type 0 toggles play and pause through the activity's
 * music service. Types 1 and 2 step the activity's currentIndex back or forward and ask the
 * service for the previous or next track. Type 3 logs an analytics event and requests share data,
 * type 4 logs an event and opens the course introduction web page, and any other type finishes the
 * activity. Every branch reads or writes fields of MusicDetailActivity directly, so isPlaying,
 * currentIndex, totalCount and currentCourseware are state shared with that activity.
 */
package com.belnovia.belnovia.business.music.ui;

import android.os.RemoteException;
import android.view.View;

import com.belnovia.belnovia.business.music.model.MusicListBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.Objects;

import unnamed.CallbackDispatcher;

/**
 * 课件详情中的监听器
 */
public final class MusicDetailClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 each have their own action, and any other value closes
     * the screen.
     */
    public final int type;
    public final MusicDetailActivity activity;

    public MusicDetailClickListener(MusicDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        String courseTitle = "";
        if (type == 0) {
            MusicDetailActivity activity = this.activity;
            int invalidIndex = MusicDetailActivity.INVALID_INDEX;
            // Throws NullPointerException when the listener was built with a null activity, before
            // any service call is attempted.
            Objects.requireNonNull(activity);
            try {
                // isPlaying is flipped before the service call, and updatePlayButton is skipped
                // when the service throws RemoteException.
                if (activity.isPlaying) {
                    activity.isPlaying = false;
                    activity.musicService.pause();
                    // Pausing records the end of playback for the current item, just as moving to
                    // the next item does.
                    activity.trackPlaybackEnd(activity.currentCourseware);
                } else {
                    activity.isPlaying = true;
                    // When progress is 0, the current index is passed as the first argument;
                    // otherwise -1 is passed with the same second argument of 0.
                    if (activity.progress == 0) {
                        activity.musicService.setEqualizerBand(activity.currentIndex, 0);
                    } else {
                        activity.musicService.setEqualizerBand(-1, 0);
                    }
                }
                activity.updatePlayButton();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            MusicDetailActivity activity2 = this.activity;
            int invalidIndex = MusicDetailActivity.INVALID_INDEX;
            Objects.requireNonNull(activity2);
            try {
                int index = activity2.currentIndex;
                // At index 0 the click does nothing. Otherwise the local index is lowered first,
                // so the activity's index and the service's previous() move together.
                if (index != 0) {
                    activity2.currentIndex = index - 1;
                    activity2.showCommonLoading();
                    activity2.musicService.previous();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            MusicDetailActivity activity3 = this.activity;
            int invalidIndex = MusicDetailActivity.INVALID_INDEX;
            Objects.requireNonNull(activity3);
            try {
                // Next is ignored only when currentIndex is the last item. Playback end is
                // recorded for the current item before the index advances.
                if (activity3.currentIndex != activity3.totalCount - 1) {
                    activity3.trackPlaybackEnd(activity3.currentCourseware);
                    // Example: with totalCount 5, index 3 becomes 4, and after that further clicks
                    // are ignored by the check above.
                    activity3.currentIndex++;
                    activity3.showCommonLoading();
                    activity3.musicService.next();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (type == 3) {
            MusicDetailActivity activity4 = this.activity;
            MusicListBean.SummaryBean summaryBean = activity4.courseSummary;
            // Falls back to an empty title so the event always carries pre_course_title.
            String title = summaryBean != null ? summaryBean.getCourseTitle() : "";
            SensorsHelper helper = new SensorsHelper();
            helper.add("pre_course_id", activity4.courseSeq);
            helper.add("pre_course_title", title);
            // The courseware fields are added only when a courseware is selected. The event is
            // tracked either way.
            if (activity4.currentCourseware != null) {
                helper.add("courseware_id", activity4.currentCourseware.getId());
                helper.add("courseware_title", activity4.currentCourseware.getTitle());
            }
            helper.track2("CoursewareDetailsShareButtonClick");
            // The share request needs a selected courseware. Example: courseSeq 12, contentId 7
            // and id 3 give "course_seq=12&content_id=7&id=3".
            if (activity4.currentCourseware != null) {
                StringBuilder paramsBuilder = new StringBuilder("course_seq=");
                paramsBuilder.append(activity4.courseSeq);
                paramsBuilder.append("&content_id=");
                paramsBuilder.append(activity4.currentCourseware.getContentId());
                paramsBuilder.append("&id=");
                paramsBuilder.append(activity4.currentCourseware.getId());
                String params = paramsBuilder.toString();
                activity4.showCommonLoading();
                // The share result is delivered to a CallbackDispatcher built with this activity
                // and code 8.
                activity4.shareViewModel.fetchShare("", "packages/course/pages/audio/detail/index", params, new CallbackDispatcher(activity4, 8));
            }
        } else if (type != 4) {
            this.activity.finish();
        } else {
            MusicDetailActivity activity5 = this.activity;
            MusicListBean.SummaryBean summaryBean2 = activity5.courseSummary;
            // courseTitle starts as "" and stays empty when there is no course summary.
            if (summaryBean2 != null) {
                courseTitle = summaryBean2.getCourseTitle();
            }
            SensorsHelper helper2 = new SensorsHelper();
            helper2.add("pre_course_id", activity5.courseSeq);
            helper2.add("pre_course_title", courseTitle);
            if (activity5.currentCourseware != null) {
                helper2.add("courseware_id", activity5.currentCourseware.getId());
                helper2.add("courseware_title", activity5.currentCourseware.getTitle());
            }
            helper2.track2("CoursewareDetailsCourseIntroductionEntranceClick");
            // Builds courseDetailUrl + "?course_seq=<seq>&_need_hide_status_bar=1" and opens it
            // through the web jump proxy.
            WebActivityJumpProxy.jump(activity5, H5Path.courseDetailUrl + "?course_seq=" + activity5.courseSeq + "&" + "_need_hide_status_bar" + "=1");
        }
    }
}
