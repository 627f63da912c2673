package com.calverex.evaluation.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.evaluation.adapter.EvaluationChooseAdapter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.evaluation.IDeviceEvaluationManager;
import com.calverex.smart.device.evaluation.bean.EvaluationLabelBean;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.evaluation.EvaluationManagerImpl;

/**
 * The device evaluation page: the labels a user may give the device, loaded from the cloud, and
 * the ones the user has picked.
 */
public class EvaluationDeviceActivity extends BaseActivity {

    private final IDeviceEvaluationManager evaluationManager = new EvaluationManagerImpl();
    private final List<EvaluationLabelBean> chosenLabels = new ArrayList<>();
    private EvaluationChooseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView labelList = new RecyclerView(this);
        labelList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new EvaluationChooseAdapter();
        adapter.setListener(list -> onLabelsChosen(this, list));
        labelList.setAdapter(adapter);
        setContentView(labelList);
        evaluationManager.getEvaluationLabels(new Business.ResultListener<ArrayList<EvaluationLabelBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<EvaluationLabelBean> bizResult, String apiName) {
                showToast(bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<EvaluationLabelBean> bizResult, String apiName) {
                adapter.setData(bizResult);
            }
        });
    }

    /** The labels the user has picked so far, after a tap on the label list. */
    public static void onLabelsChosen(EvaluationDeviceActivity activity, List<EvaluationLabelBean> labels) {
        activity.chosenLabels.clear();
        activity.chosenLabels.addAll(labels);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        evaluationManager.onDestroy();
    }
}
