/*
 * Bottom-anchored dialog fragment showing a linked three-wheel picker built from a PickerConfig.
 * onCreateDialog builds the dialog once, filling the title and button texts from config and
 * handing the inflated view to LinkageWheelManager. onResume then sizes the window to full width
 * and a fixed height at the bottom of the screen. Confirm passes the three wheel indexes to
 * config's listener and dismisses; cancel only dismisses.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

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

import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelManager;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;
import com.belnovia.belnovia.R;

/**
 * 热水器联动滚轮弹窗
 **/
public class WaterHeaterLinkageWheelPickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Built on the first onCreateDialog and returned again on later calls, so its wheels and texts
     * are not rebuilt.
     */
    public Dialog dialog;
    /**
     * Must be set before the first onCreateDialog, or the dialog closes itself. Its texts and the
     * listener are read from here.
     */
    public PickerConfig config;
    /**
     * Created together with the dialog. onClick reads the selected indexes from it, so confirm
     * needs onCreateDialog to have run with a config.
     */
    public LinkageWheelManager wheelManager;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode is set on the host activity's window, not the dialog's, and stays there after
        // the dialog closes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored by the system after the activity was recreated: the config and its listener
        // are not kept, so the picker is closed rather than built without them.
        if (config == null) {
            dismiss();
            // A plain superclass dialog is still returned, because the method must not return
            // null.
            return super.onCreateDialog(savedInstanceState);
        }
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Inflated with no parent, so the root's own layout size is not applied; onResume sets
            // the window size instead.
            View rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_water_heater_linkage_wheel_layout, null);

            TextView tvCancel = rootView.findViewById(R.id.tv_common_date_wheel_cancel);
            tvCancel.setOnClickListener(this);
            TextView tvYes = rootView.findViewById(R.id.tv_common_date_wheel_confirm);
            tvYes.setOnClickListener(this);
            TextView tvTitle = rootView.findViewById(R.id.tv_common_date_wheel_title);
            tvTitle.setText(config.title);
            tvCancel.setText(config.cancelText);
            tvYes.setText(config.confirmText);
            wheelManager = new LinkageWheelManager(rootView, config);
            dialog.setContentView(rootView);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 宽度让它和父布局一样宽
        int height = getResources().getDimensionPixelSize(R.dimen.common_dp_transition_290);
        // Runs on every resume, so the size and gravity are applied again whenever the dialog
        // comes back from the background.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // Any exception from the removal or the show is printed and swallowed, so a failed show
        // leaves no dialog and reports nothing to the caller.
        try {
            // 这里先remove,再添加,避免重复弹出.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_common_date_wheel_cancel) {
            dismiss();
        } else if (viewId == R.id.tv_common_date_wheel_confirm) {
            // The indexes are read before dismiss, so they are the wheel positions the user left.
            // With a null listener the choice is dropped.
            int firstIndex = wheelManager.getFirstIndex();
            int secondIndex = wheelManager.getSecondIndex();
            int thirdIndex = wheelManager.getThirdIndex();
            OnSelectChangedListener listener = config.onSelectChangedListener;
            if (listener != null) {
                listener.onSelectChanged(firstIndex, secondIndex, thirdIndex);
            }
            dismiss();
        }
    }

    public static class Builder {
        public PickerConfig config;

        /**
         * Starts with a fresh PickerConfig in the public config field, which callers fill and read
         * directly.
         */
        public Builder() {
            config = new PickerConfig();
        }

    }
}
