package com.calverex.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.feedback.FeedbackRouter;
import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;
import com.calverex.smart.feedback.base.business.FeedbackBusiness;
import com.calverex.smart.feedback.base.model.IFeedbackListView;
import com.calverex.smart.utils.ToastUtil;

import java.util.ArrayList;

/** One feedback thread (the page's hdId and hdType extras): its messages, and a new message to it. */
public class FeedbackListPresenter extends BasePresenter {

    private static final int REQUEST_EDIT_FEEDBACK = 1;

    private final Context mContext;
    private final IFeedbackListView mView;
    private final FeedbackBusiness mBusiness = new FeedbackBusiness();
    private final String mHdId;
    private final int mHdType;

    public FeedbackListPresenter(Context context, IFeedbackListView view) {
        super(context);
        mContext = context;
        mView = view;
        Intent intent = context instanceof Activity ? ((Activity) context).getIntent() : new Intent();
        mHdId = intent.getStringExtra("hdId");
        mHdType = intent.getIntExtra("hdType", 0);
    }

    public void loadData() {
        mBusiness.getFeedbackList(mHdId, mHdType, new Business.ResultListener<ArrayList<FeedbackMsgBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<FeedbackMsgBean> result, String apiName) {
                ToastUtil.shortToast(mContext, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<FeedbackMsgBean> result, String apiName) {
                mView.updateData(result == null ? new ArrayList<>() : result);
            }
        });
    }

    public void gotoEditFeedback() {
        Bundle bundle = new Bundle();
        bundle.putString("hdId", mHdId);
        bundle.putInt("hdType", mHdType);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, FeedbackRouter.ACTIVITY_ADD_FEEDBACK, bundle, REQUEST_EDIT_FEEDBACK));
    }

    /** A message sent from the form: the thread is loaded again with it. */
    public void dealWithResultData(Intent data, int requestCode) {
        if (requestCode == REQUEST_EDIT_FEEDBACK) loadData();
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
        super.onDestroy();
    }
}
