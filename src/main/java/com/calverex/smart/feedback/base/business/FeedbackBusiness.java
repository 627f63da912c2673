package com.calverex.smart.feedback.base.business;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;
import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;
import com.calverex.smart.feedback.base.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

/** The cloud's feedback calls: the user's threads, a thread's messages, the kinds, sending, unread replies. */
public class FeedbackBusiness extends Business {

    private static final String API_TALK_LIST = "thing.m.feedback.talk.list";
    private static final String API_MSG_LIST = "thing.m.feedback.list";
    private static final String API_TYPE_LIST = "thing.m.feedback.type.list";
    private static final String API_ADD = "thing.m.feedback.add";
    private static final String API_UNREAD = "thing.council.feedback.unread.count";
    private static final String API_NEW_CHECK = "thing.m.feedback.ticket.enable";
    private static final String API_SUBMITTED = "thing.m.feedback.ticket.get";

    public void getFeedbackTalkList(ResultListener<ArrayList<FeedbackTalkBean>> listener) {
        asyncArrayList(new ApiParams(API_TALK_LIST, "1.0"), FeedbackTalkBean.class, listener);
    }

    public void getFeedbackList(String hdId, int hdType, ResultListener<ArrayList<FeedbackMsgBean>> listener) {
        ApiParams params = new ApiParams(API_MSG_LIST, "1.0");
        params.putPostData("hdId", hdId);
        params.putPostData("hdType", hdType);
        asyncArrayList(params, FeedbackMsgBean.class, listener);
    }

    public void getFeedbackTypeList(ResultListener<ArrayList<FeedbackTypeViewBean>> listener) {
        asyncArrayList(new ApiParams(API_TYPE_LIST, "1.0"), FeedbackTypeViewBean.class, listener);
    }

    public void addFeedback(String message, String contact, String hdId, int hdType, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_ADD, "1.0");
        params.putPostData("message", message);
        params.putPostData("contact", contact);
        params.putPostData("hdId", hdId);
        params.putPostData("hdType", hdType);
        asyncRequestBoolean(params, listener);
    }

    public void feedbackUnRead(ResultListener<Integer> listener) {
        asyncRequest(new ApiParams(API_UNREAD, "1.0"), Integer.class, listener);
    }

    public void checkIfNewFeedback(ResultListener<Boolean> listener) {
        asyncRequestBoolean(new ApiParams(API_NEW_CHECK, "1.0"), listener);
    }

    public void checkIfSubmitted(String region, String uuid, String hdId, ResultListener<String> listener) {
        ApiParams params = new ApiParams(API_SUBMITTED, "1.0");
        params.putPostData("region", region);
        params.putPostData("uuid", uuid);
        params.putPostData("hdId", hdId);
        asyncRequest(params, String.class, listener);
    }
}
