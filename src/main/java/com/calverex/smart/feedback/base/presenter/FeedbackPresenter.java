package com.calverex.smart.feedback.base.presenter;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.feedback.FeedbackRouter;
import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;
import com.calverex.smart.feedback.base.business.FeedbackBusiness;
import com.calverex.smart.feedback.base.model.IFeedbackView;
import com.calverex.smart.utils.ToastUtil;

import java.util.ArrayList;

/** The help and feedback page: loads the user's threads, opens one, or starts a new feedback. */
public class FeedbackPresenter extends BasePresenter {

    private final Context mContext;
    private final IFeedbackView mView;
    private final FeedbackBusiness mBusiness = new FeedbackBusiness();
    private ArrayList<FeedbackTalkBean> mTalks = new ArrayList<>();

    public FeedbackPresenter(Context context, IFeedbackView view) {
        super(context);
        mContext = context;
        mView = view;
    }

    public void getFeedback() {
        mBusiness.getFeedbackTalkList(new Business.ResultListener<ArrayList<FeedbackTalkBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<FeedbackTalkBean> result, String apiName) {
                ToastUtil.shortToast(mContext, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<FeedbackTalkBean> result, String apiName) {
                mTalks = result == null ? new ArrayList<>() : result;
                mView.updateData(mTalks);
            }
        });
    }

    /** A thread was tapped: its messages open. */
    public void onItemClick(int position) {
        if (position < 0 || position >= mTalks.size()) return;
        FeedbackTalkBean talk = mTalks.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("hdId", talk.getHdId());
        bundle.putInt("hdType", talk.getHdType());
        bundle.putString("title", talk.getTitle());
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, FeedbackRouter.ACTIVITY_FEEDBACK_LIST, bundle));
    }

    public void gotoChooseFeedbackType() {
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, FeedbackRouter.ACTIVITY_CHOOSE_FEEDBACK_TYPE));
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
        super.onDestroy();
    }
}
