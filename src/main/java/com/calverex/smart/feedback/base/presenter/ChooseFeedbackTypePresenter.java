package com.calverex.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.feedback.FeedbackRouter;
import com.calverex.smart.feedback.base.bean.FeedbackTypeViewBean;
import com.calverex.smart.feedback.base.business.FeedbackBusiness;
import com.calverex.smart.feedback.base.model.IChooseFeedbackTypeView;
import com.calverex.smart.utils.ToastUtil;

import java.util.ArrayList;

/** The kinds of feedback (the user's devices and general topics); the chosen one opens the form. */
public class ChooseFeedbackTypePresenter extends BasePresenter {

    private final Context mContext;
    private final IChooseFeedbackTypeView mView;
    private final FeedbackBusiness mBusiness = new FeedbackBusiness();
    private ArrayList<FeedbackTypeViewBean> mTypes = new ArrayList<>();

    public ChooseFeedbackTypePresenter(Context context, IChooseFeedbackTypeView view) {
        super(context);
        mContext = context;
        mView = view;
    }

    public void getFeedbackType() {
        mBusiness.getFeedbackTypeList(new Business.ResultListener<ArrayList<FeedbackTypeViewBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<FeedbackTypeViewBean> result, String apiName) {
                ToastUtil.shortToast(mContext, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<FeedbackTypeViewBean> result, String apiName) {
                mTypes = result == null ? new ArrayList<>() : result;
                mView.updateData(mTypes);
            }
        });
    }

    /** The kind at this row opens the feedback form for it, in place of this page. */
    public void onClick(int position) {
        if (position < 0 || position >= mTypes.size()) return;
        FeedbackTypeViewBean type = mTypes.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("hdId", type.getHdId());
        bundle.putInt("hdType", type.getHdType());
        bundle.putString("title", type.getTitle());
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, FeedbackRouter.ACTIVITY_ADD_FEEDBACK, bundle));
        if (mContext instanceof Activity) ((Activity) mContext).finish();
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
        super.onDestroy();
    }
}
