package com.calverex.smart.feedback.base.model;

import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;

import java.util.ArrayList;

/** The help and feedback page: the user's feedback threads. */
public interface IFeedbackView {
    void updateData(ArrayList<FeedbackTalkBean> data);
}
