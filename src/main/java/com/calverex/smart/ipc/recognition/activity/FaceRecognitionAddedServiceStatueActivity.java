/*
 * Shows the subscription state of the face-recognition service for the current device and offers a
 * subscribe or renew button. onCreate builds the toolbar, finds the views, then creates
 * FaceServiceStatuePresenter with mDevId. Each onResume asks the presenter for the state, and
 * updateServiceState renders the resulting bean in one of three ways: running, expired, or
 * anything else including null, which counts as inactive.
 */
package com.calverex.smart.ipc.recognition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.calverex.smart.ipc.recognition.presenter.FaceServiceStatuePresenter;
import com.calverex.smart.ipc.recognition.view.IFaceAddedServiceStatueView;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;

public class FaceRecognitionAddedServiceStatueActivity extends BaseCameraActivity implements IFaceAddedServiceStatueView {
    private RelativeLayout serviceNameRl;
    private TextView serviceNameTxt;

    private RelativeLayout serviceStatueRl;
    private TextView serviceStatueTxt;

    private RelativeLayout serviceValidRl;
    private TextView serviceValidTxt;

    private TextView serviceBuyBtn;

    /**
     * Built last in onCreate, so it exists before the first onResume; the null checks cover the
     * case where onCreate stopped earlier.
     */
    private FaceServiceStatuePresenter serviceStatuePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_added_service_statue);
        initToolbar();
        initView();
        initPresent();
    }

    @Override
    public void onDestroy() {
        if (serviceStatuePresenter != null) {
            serviceStatuePresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (serviceStatuePresenter != null) {
            // Runs on every resume, not only the first, so the state is reloaded whenever the user
            // returns to this screen, for example after the buy action.
            serviceStatuePresenter.getServiceState();
        }
    }

    private void initView() {
        serviceNameRl = findViewById(R.id.service_name_rl);
        serviceNameTxt = findViewById(R.id.service_name);

        serviceStatueRl = findViewById(R.id.service_statue_rl);
        serviceStatueTxt = findViewById(R.id.service_statue);

        serviceValidRl = findViewById(R.id.service_valid_rl);
        serviceValidTxt = findViewById(R.id.service_valid);

        serviceBuyBtn = findViewById(R.id.service_buy);
        // The listener reads the presenter field at click time, so creating the presenter after
        // initView is safe.
        serviceBuyBtn.setOnClickListener(v -> {
            serviceStatuePresenter.gotoBuyAIService();
        });
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_ai_fr_service_status);
        setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
    }

    private void initPresent() {
        // mDevId comes from BaseCameraActivity and must already be set when onCreate reaches this
        // call.
        serviceStatuePresenter = new FaceServiceStatuePresenter(this, this, mDevId);
    }


    @Override
    public void updateServiceState(FaceServiceStatueBean faceServiceStatueBean) {
        if (faceServiceStatueBean != null) {
            String servedStatus = faceServiceStatueBean.getServedStatus();
            // Constant-first equals keeps a null status from throwing; a null status falls through
            // to the inactive branch.
            if ("running".equals(servedStatus)) {
                serviceBuyBtn.setText(R.string.ipc_ai_fr_renewal);

                serviceNameRl.setVisibility(View.VISIBLE);
                serviceNameTxt.setText(faceServiceStatueBean.getCommodityName());

                serviceValidRl.setVisibility(View.VISIBLE);
                // The end time is shown as a date only, in yyyy-MM-dd form.
                serviceValidTxt.setText(CameraTimeUtil.parseDateToString(faceServiceStatueBean.getGmtServedEnd(), "yyyy-MM-dd"));

                // The difference is negative once the end time has passed, so that case also shows
                // "expiring". Example: an end time 2 days away gives 172800000, which is below the
                // limit.
                if (faceServiceStatueBean.getGmtServedEnd() - System.currentTimeMillis() < 259200000L) {//3天是259200000毫秒
                    serviceStatueTxt.setText(R.string.ipc_ai_fr_service_expiring);
                } else {
                    serviceStatueTxt.setText(R.string.ipc_ai_fr_service_activated);
                }
            } else if ("expire".equals(servedStatus)) {
                // Expired keeps the name and end-date rows visible and still offers renewal rather
                // than a new subscription.
                serviceStatueTxt.setText(R.string.ipc_ai_fr_service_expried);
                serviceBuyBtn.setText(R.string.ipc_ai_fr_renewal);

                serviceNameRl.setVisibility(View.VISIBLE);
                serviceNameTxt.setText(faceServiceStatueBean.getCommodityName());

                serviceValidRl.setVisibility(View.VISIBLE);
                serviceValidTxt.setText(CameraTimeUtil.parseDateToString(faceServiceStatueBean.getGmtServedEnd(), "yyyy-MM-dd"));
            } else {
                // Any status other than "running" or "expire" is treated as no subscription and
                // hides the name and validity rows.
                serviceStatueTxt.setText(R.string.ipc_ai_fr_service_inactive);
                serviceBuyBtn.setText(R.string.ipc_ai_fr_subscribe_now);

                serviceNameRl.setVisibility(View.GONE);
                serviceValidRl.setVisibility(View.GONE);
            }
        } else {
            // A null bean gets exactly the same inactive display as an unknown status.
            serviceStatueTxt.setText(R.string.ipc_ai_fr_service_inactive);
            serviceBuyBtn.setText(R.string.ipc_ai_fr_subscribe_now);

            serviceNameRl.setVisibility(View.GONE);
            serviceValidRl.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        // Returns null rather than a page name.
        return null;
    }
}
