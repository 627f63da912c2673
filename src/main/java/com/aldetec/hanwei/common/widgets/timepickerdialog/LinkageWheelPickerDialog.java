/*
 * A bottom-anchored dialog fragment that hosts the three linked picker wheels. The Builder creates
 * a PickerConfig and hands it to a new dialog. onCreateDialog inflates the wheel layout, lets
 * LinkageWheelManager bind the wheels from that config, and sets the title and button texts.
 * Confirm reads the three wheel indexes from the manager, passes them to the config's selection
 * listener and dismisses; cancel only dismisses. Several lifecycle overrides also report to an
 * analytics tracking helper.
 */
package com.aldetec.hanwei.common.widgets.timepickerdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 三级联动选择框
 */
public class LinkageWheelPickerDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set in the shown code only by Builder.build(). The dialog and the wheel manager are created
     * once per instance, on the first onCreateDialog.
     */
    public PickerConfig config;
    public Dialog dialog;
    public LinkageWheelManager wheelManager;

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // On every resume the window is set to full width and a fixed dimension height, anchored
        // to the bottom of the screen.
        int height = getResources().getDimensionPixelSize(R.dimen.common_dp_transition_290);
        Window dialogWindow = getDialog().getWindow();
        ViewGroup.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
        dialogWindow.setLayout(lp.width, lp.height);
        dialogWindow.setGravity(Gravity.BOTTOM);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            // Queues removal of this fragment before show adds it. An exception from either step
            // is only printed, and the dialog is then not shown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the host activity's window so the soft keyboard stays hidden.
        Window window = getActivity().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored by the system after the activity was recreated: the config and its listener
        // are not kept, so the picker is closed rather than built without them.
        if (config == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        // The dialog is built only once; later calls return the same dialog with its existing
        // views and texts.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The back key closes the picker, but a touch outside it does not.
            dialog.setCanceledOnTouchOutside(false);

            View view = initView(dialog);

            //上面的标题部分
            TextView tv_cancel = view.findViewById(R.id.tv_common_date_wheel_cancel);
            tv_cancel.setOnClickListener(this);
            TextView tv_ok = view.findViewById(R.id.tv_common_date_wheel_confirm);
            tv_ok.setOnClickListener(this);
            TextView tv_title = view.findViewById(R.id.tv_common_date_wheel_title);
            // config must have been set through Builder.build(); without it the picker was closed
            // above.
            tv_title.setText(config.title);
            tv_cancel.setText(config.cancelText);
            tv_ok.setText(config.confirmText);

            dialog.setContentView(view);
        }

        return dialog;
    }

    private View initView(final Dialog dialog) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_linkage_wheel_layout, null);

        // The manager binds the wheels at once from config, so config must already be set when
        // this runs.
        wheelManager = new LinkageWheelManager(view, config);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_common_date_wheel_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_common_date_wheel_confirm) {
            // A missing second or third wheel is reported as index 0.
            int firstIndex = wheelManager.getFirstIndex();
            int secondIndex = wheelManager.getSecondIndex();
            int thirdIndex = wheelManager.getThirdIndex();
            OnSelectChangedListener listener = config.onSelectChangedListener;
            if (listener != null) {
                listener.onSelectChanged(firstIndex, secondIndex, thirdIndex);
            }
            dismiss();
        }
        // The tracking call runs for every click that reaches this listener, after any dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public static class Builder {
        public PickerConfig config;

        public Builder() {
            config = new PickerConfig();
        }

        /**
         * Each build creates a new dialog that shares this builder's config object. Later
         * addDataList calls on the builder therefore also change dialogs that were already built.
         */
        public final LinkageWheelPickerDialog build() {
            PickerConfig pickerConfig = config;
            LinkageWheelPickerDialog timer = new LinkageWheelPickerDialog();
            timer.config = pickerConfig;
            return timer;
        }

        /**
         * 添加一列滚轮数据
         */
        public final Builder addDataList(ArrayList<LinkageDataBean> data) {
            // Each call appends one wheel's list. In non-linkage mode the first three lists feed
            // wheels one to three in order.
            config.wheelDataLists.add(data);
            return this;
        }

    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports the lifecycle event to the tracking helper after the platform has handled it;
        // the other tracked overrides below follow the same pattern.
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);

    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public final void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
