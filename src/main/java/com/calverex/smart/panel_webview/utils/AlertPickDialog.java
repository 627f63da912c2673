/*
 * Shows a single-column picker dialog anchored to the bottom of the screen, built from an
 * AlertPickBean, and reports either the chosen key or a cancel through a callback. The dialog is
 * shown first and its layout is then installed on its window, so the view lookups come after that
 * step. initData fills the NumberPicker with the bean's range values. On confirm, the picker's
 * index is used to read the range keys at the same position.
 */
package com.calverex.smart.panel_webview.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.panel_webview.R;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.stencil.bean.AlertPickBean;

public class AlertPickDialog {
    private static final String TAG="ChooseDialog";
    /**
     * 只提供单列情况
     * @param activity activity
     * @param alertPickBean  AlertPickBean数据对象
     * @param alertPickCallBack 回调接口
     */
    public static void showAlertPickDialog(Activity activity,AlertPickBean alertPickBean,final AlertPickCallBack alertPickCallBack){
        // The dialog must be shown before its window gets the content view, because the
        // findViewById calls below only find views once that layout is in place.
        AlertDialog dialog = new AlertDialog.Builder(activity,R.style.dialog_alert).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.panel_dialog_action_item);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_style);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // Removing the decor view padding lets the MATCH_PARENT width reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        NumberPicker numberPicker = dialog.findViewById(R.id.np_choose);
        TextView confirmBtn = dialog.findViewById(R.id.tv_sure);
        TextView cancelBtn = dialog.findViewById(R.id.tv_cancel);
        TextView title=dialog.findViewById(R.id.tv_title);

        confirmBtn.setOnClickListener(v -> {
            // The picker value is a position, not a label, so range keys and range values must
            // line up by index: a value of 2 returns the third key.
            alertPickCallBack.confirm(alertPickBean.getRangeKeys().get(numberPicker.getValue()));
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        cancelBtn.setOnClickListener(v -> {
            alertPickCallBack.cancel();
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirmBtn.setText(alertPickBean.getConfirmText());
        cancelBtn.setText(alertPickBean.getCancelText());
        title.setText(alertPickBean.getTitle());
        initData(numberPicker,alertPickBean);
    }

    private static void initData(NumberPicker numberPicker, AlertPickBean alertPickBean) {
            String[] strings = new String[alertPickBean.getRangeValues().size()];
            String[] showList = alertPickBean.getRangeValues().toArray(strings);
            numberPicker.setDisplayedValues(showList);
            // Indexes start at 0, so three values give a picker range of 0..2.
            numberPicker.setMaxValue(showList.length - 1);
            // The bean's selected index should lie inside 0..length-1 of the range values.
            numberPicker.setValue(alertPickBean.getSelected());
            numberPicker.setWrapSelectorWheel(alertPickBean.isLoop());
    }

    public interface AlertPickCallBack{
        void confirm(String value);
        void cancel();
    }

}
