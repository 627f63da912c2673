package com.calverex.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.feedback.R;
import com.calverex.smart.feedback.base.business.FeedbackBusiness;
import com.calverex.smart.feedback.base.model.IAddFeedbackView;
import com.calverex.smart.utils.ToastUtil;

/**
 * The feedback form: sends what the user wrote, about the kind the page was opened for (its hdId and
 * hdType extras), and closes with RESULT_OK once the cloud has it.
 */
public class AddFeedbackPresenter extends BasePresenter {

    /** The counter under the message turns red past this many characters. */
    private static final int INPUT_LIMIT = 500;

    private final Context mContext;
    private final IAddFeedbackView mView;
    private final FeedbackBusiness mBusiness = new FeedbackBusiness();

    public AddFeedbackPresenter(Context context, IAddFeedbackView view) {
        super(context);
        mContext = context;
        mView = view;
    }

    public int getInputLimit() {
        return INPUT_LIMIT;
    }

    public void sendFeedbackMessage() {
        String message = mView.getFeedbackMessage();
        if (TextUtils.isEmpty(message.trim())) {
            ToastUtil.shortToast(mContext, R.string.feedback_content_empty);
            return;
        }
        Intent intent = mContext instanceof Activity ? ((Activity) mContext).getIntent() : new Intent();
        mBusiness.addFeedback(message, mView.getFeedbackContact(), intent.getStringExtra("hdId"),
                intent.getIntExtra("hdType", 0), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                        ToastUtil.shortToast(mContext, bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                        ToastUtil.shortToast(mContext, R.string.feedback_send_success);
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).setResult(Activity.RESULT_OK);
                            ((Activity) mContext).finish();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
        super.onDestroy();
    }
}
