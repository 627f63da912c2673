package com.calverex.smart.device.evaluation;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.evaluation.bean.EvaluationLabelBean;
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean;

import java.util.ArrayList;
import java.util.List;

/** Users' ratings of their devices: rating one, the labels to pick from, the user's last rating. */
public interface IDeviceEvaluationManager {
    void updateEvaluation(String productId, String devId, int score, List<String> labels, int recommend,
                          Business.ResultListener<Object> listener);

    void getEvaluationLabels(Business.ResultListener<ArrayList<EvaluationLabelBean>> listener);

    void getLastEvaluation(String uid, String devId, Business.ResultListener<UserEvaluationBean> listener);

    void onDestroy();
}
