/*
 * Runs a five-screen receiver connection wizard inside one fragment that reuses the same views for
 * every screen. onCreateView inflates the layout, initView binds the views and shows step 0, and
 * then initListen attaches click handlers that use those bound fields. currentStep picks the
 * screen and showStep redraws it; isSelected tracks the confirmation row and gates the confirm
 * button on steps 1 and 2. Confirm walks steps 0 to 3, asking a CameraIndoorReceiverSetActivity
 * host to pair on leaving step 2 and to hide the dialog after step 3, while the link jumps to step
 * 4 and cancel resets everything.
 */
package com.calverex.smart.ipc.panelmore.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraIndoorReceiverSetActivity;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.stencil.base.fragment.BaseFragment;

public class ReceiverConnectFragment extends BaseFragment {
    public static final String TAG = "ReceiverConnectFragment";
    private LinearLayout receiverOperaTipLL;
    private TextView receiverOperaTitle, receiverOperaContent, receiverOperaTip, receiverOperaLink;
    private CheckBoxWithAnim receiverOperaTipCB;
    private Button receiverCancel, receiverConfirm;
    private ImageView receiverOperaIcon;
    /**
     * Screen index 0 to 4 read by showStep; only initView and the confirm, link and cancel
     * handlers change it.
     */
    private int currentStep;
    
    /**
     * Confirmation row state, toggled by the row and cleared by confirm and resetDefault; its
     * value is mirrored into the checkbox and the confirm button.
     */
    private boolean isSelected;

    private void initView(View view) {
        receiverOperaIcon = view.findViewById(R.id.iv_receiver);
        receiverOperaTitle = view.findViewById(R.id.tv_receiver_title);
        receiverOperaContent = view.findViewById(R.id.tv_receiver_content);
        receiverOperaTip = view.findViewById(R.id.tv_receiver_tip);
        receiverOperaLink = view.findViewById(R.id.tv_receiver_link);
        // Paint.setFlags replaces the paint's whole flag set with the underline flag rather than
        // adding it to the existing flags.
        receiverOperaLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        receiverCancel = view.findViewById(R.id.btn_cancel);
        receiverConfirm = view.findViewById(R.id.btn_confirm);
        receiverOperaTipCB = view.findViewById(R.id.cb_receiver_tip);
        receiverOperaTipLL = view.findViewById(R.id.ll_receiver_tip);
        
        currentStep = 0;
        showStep(currentStep);
    }

    private void initListen() {
        // Clicking the checkbox is handled like clicking its whole row
        receiverOperaTipCB.setOnClickListener(v -> {
            receiverOperaTipLL.performClick();
            // Reports the click to Sensors Data auto-tracking, as every handler here does.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        receiverOperaTipLL.setOnClickListener(v -> {
            // Flipping isSelected and pushing it into both the checkbox and the button keeps them
            // in step. On steps 1 and 2 the confirm button stays disabled until the row is ticked.
            isSelected = !isSelected;
            checkboxTipEnable(isSelected);
            confirmBtnEnable(isSelected);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        receiverOperaLink.setOnClickListener(v -> {
            // The link is visible only on step 3, so this moves from the connection check to the
            // pairing-failure screen.
            currentStep = 4;
            showStep(currentStep);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        receiverCancel.setOnClickListener(v -> {
            resetDefault();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        receiverConfirm.setOnClickListener(v -> {
            // Cleared before redrawing because steps 1 and 2 reset the checkbox and disable
            // confirm, which matches an unselected row.
            isSelected = false;
            if (currentStep < 3) {
                // Pairing is requested when leaving step 2, before the increment. With any other
                // host activity the step still advances to 3, without a pair request.
                if (currentStep == 2 && getActivity() instanceof CameraIndoorReceiverSetActivity) {
                    ((CameraIndoorReceiverSetActivity) getActivity()).sendDingDongPair();
                }
                currentStep++;
            } else if (currentStep == 3) {
                currentStep = 0;
                if (getActivity() instanceof CameraIndoorReceiverSetActivity) {
                    ((CameraIndoorReceiverSetActivity) getActivity()).hideConnectReceiverDialog();
                }
            } else {
                // The step 4 retry lands here and goes back to step 0 without hiding the dialog.
                currentStep = 0;
            }
            showStep(currentStep);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_fragment_receiver_connect,container,false);
        initView(view);
        initListen();
        return view;
    }

    
    private void checkboxTipEnable(boolean enable){
        receiverOperaTipCB.setChecked(enable);
    }

    
    private void confirmBtnEnable(boolean enable){
        receiverConfirm.setEnabled(enable);
        receiverConfirm.setAlpha(enable?1.0f:0.5f);
    }


    
    /**
     * Used by cancel on any screen: clears the row, redraws step 0, then asks a
     * CameraIndoorReceiverSetActivity host to hide the dialog.
     */
    private void resetDefault(){
        isSelected = false;

        currentStep = 0;
        showStep(currentStep);

        if (getActivity() instanceof CameraIndoorReceiverSetActivity){
            ((CameraIndoorReceiverSetActivity)getActivity()).hideConnectReceiverDialog();
        }
    }

    
    private void showStep(int step){
        switch (step){
            // default sits above case 0 with no break, so any step outside 0 to 4 draws the step 0
            // screen.
            default:
            case 0:
               
                receiverOperaIcon.setImageResource(R.drawable.camera_receiver_opera);
                receiverOperaTitle.setText(R.string.ipc_receiver_connect);

                receiverOperaContent.setVisibility(View.GONE);
                receiverOperaTipLL.setVisibility(View.GONE);
                receiverOperaLink.setVisibility(View.GONE);
                receiverCancel.setVisibility(View.VISIBLE);
                receiverCancel.setText(R.string.cancel);
                receiverConfirm.setText(R.string.ipc_receiver_connect_connect);
                // Step 0 has no confirmation row, so confirm is enabled straight away.
                confirmBtnEnable(true);
                break;
            case 1:
                receiverOperaIcon.setImageResource(R.drawable.camera_receiver_operation);
                receiverOperaTitle.setText(R.string.ipc_receiver_operate);
                receiverOperaContent.setVisibility(View.VISIBLE);
                receiverOperaContent.setText(R.string.ipc_receiver_operate_hint1);
                receiverOperaTipLL.setVisibility(View.VISIBLE);
                receiverOperaTip.setText(R.string.ipc_receiver_operate_hint2);
                // The checkbox and confirm button start cleared and disabled, matching isSelected,
                // which confirm and resetDefault set to false before landing here.
                checkboxTipEnable(false);
                receiverOperaLink.setVisibility(View.GONE);
                receiverCancel.setVisibility(View.VISIBLE);
                receiverCancel.setText(R.string.cancel);
                receiverConfirm.setText(R.string.next);
                confirmBtnEnable(false);
                break;
            case 2:
               
                receiverOperaIcon.setImageResource(R.drawable.camera_receiver_pair);
                receiverOperaTitle.setText(R.string.ipc_doorbell_operate);
                receiverOperaContent.setVisibility(View.VISIBLE);
                receiverOperaContent.setText(R.string.ipc_doorbell_operate_hint);
                receiverOperaTipLL.setVisibility(View.VISIBLE);
                receiverOperaTip.setText(R.string.ipc_doorbell_operate_confirm);
                checkboxTipEnable(false);
                receiverOperaLink.setVisibility(View.GONE);
                receiverCancel.setVisibility(View.VISIBLE);
                receiverCancel.setText(R.string.cancel);
                receiverConfirm.setText(R.string.ipc_doorbell_operate_pairing_code);
                confirmBtnEnable(false);
                break;
            case 3:
               
                receiverOperaIcon.setImageResource(R.drawable.camera_receiver_connect);
                receiverOperaTitle.setText(R.string.ipc_check_connection_status);
                receiverOperaContent.setVisibility(View.VISIBLE);
                receiverOperaContent.setText(R.string.ipc_check_connection_status_operate);
                receiverOperaTipLL.setVisibility(View.GONE);
                receiverOperaLink.setVisibility(View.VISIBLE);
                // Cancel is hidden here, so the only ways out are confirm, which finishes, or the
                // failure link.
                receiverCancel.setVisibility(View.GONE);
                receiverConfirm.setText(R.string.finish);
                confirmBtnEnable(true);
                break;
            case 4:
                
                receiverOperaIcon.setImageResource(R.drawable.camera_receiver_opera);
                receiverOperaTitle.setText(R.string.ipc_receiver_operate_hint3);
                receiverOperaContent.setVisibility(View.VISIBLE);
                receiverOperaContent.setText(R.string.ipc_doorbell_pairing_failure);
                receiverOperaTipLL.setVisibility(View.GONE);
                receiverOperaLink.setVisibility(View.GONE);
                receiverCancel.setVisibility(View.VISIBLE);
                receiverCancel.setText(R.string.cancel);
                receiverConfirm.setText(R.string.ipc_receiver_operate_retry);
                confirmBtnEnable(true);
                break;
        }
    }

    
    /**
     * Stores deviceId in the arguments bundle under the key deviceId.
     */
    public static ReceiverConnectFragment getInstance(String deviceId){
        ReceiverConnectFragment receiverConnectFragment = new ReceiverConnectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId",deviceId);
        receiverConnectFragment.setArguments(bundle);
        return receiverConnectFragment;
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
