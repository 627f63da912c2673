/*
 * Fills a titled dialog layout from its arguments and wires its cancel and confirm buttons to a
 * ConfirmDialogListener. The listener comes from the public field set by the Builder, or failing
 * that from the arguments. Unlike ConfirmDialogFragment, it has no close button, it hides the
 * content view when there is no text, it honours the cancel-on-outside-touch flag, and it
 * dismisses before invoking the callback. The remaining overrides forward lifecycle events to
 * analytics after calling the superclass.
 */
package com.aldetec.hanwei.common.widgets.confirmdialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aldetec.hanwei.common.R;
import com.syverio.commonutilslib.UiUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Dialog with a title and optional content text, created by ConfirmDialogFragment.Builder when
 * type is 2. It reads all settings but the listener from its arguments.
 */
public class TitleConfirmDialog2Fragment extends DialogFragment {
    public ConfirmDialogListener onConfirmClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires the dialog to exist; dropping the title and clearing the background lets the
        // layout's own shape define the dialog's look.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Uses the "_two" layout, which must contain every view ID looked up below, including
        // tv_dialog_content.
        View root = inflater.inflate(R.layout.common_confirm_dialog_title_fragment_content_two, container);
        TextView tv_dialog_title = root.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = root.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_cancel = root.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_confirm = root.findViewById(R.id.tv_dialog_confirm);
        View view_dialog_divider = root.findViewById(R.id.view_dialog_divider);
        if (getArguments() != null) {
            String title = getArguments().getString("key_title");
            String confirmMsg = getArguments().getString("key_confirm_msg");
            String cancelMsg = getArguments().getString("key_cancel_msg");
            String content = getArguments().getString("key_content");
            // A listener in the field takes precedence over one passed through the arguments.
            ConfirmDialogListener listener = onConfirmClickListener != null ? onConfirmClickListener
                    : (ConfirmDialogListener) getArguments().getSerializable("key_confirm_listener");
            // A missing key reads as false, so two buttons are shown by default.
            boolean hideCancel = getArguments().getBoolean("key_single_button", false);
            // Defaults to true when absent, so a bundle built without this key still lets an
            // outside tap cancel the dialog.
            boolean canceledOutside = getArguments().getBoolean("key_canceled_outside", true);
            getDialog().setCanceledOnTouchOutside(canceledOutside);
            UiUtil.setTextOrEmpty(tv_dialog_title, title);
            // Null or empty content hides the view entirely, so no blank gap is left between title
            // and buttons.
            if (TextUtils.isEmpty(content)){
                tv_dialog_content.setVisibility(View.GONE);
            }else {
                tv_dialog_content.setVisibility(View.VISIBLE);
                tv_dialog_content.setText(content);
            }
            // Null or empty texts keep the layout's default labels.
            if (!TextUtils.isEmpty(cancelMsg)) tv_dialog_cancel.setText(cancelMsg);
            if (!TextUtils.isEmpty(confirmMsg)) tv_dialog_confirm.setText(confirmMsg);
            // Hiding the divider with the cancel button leaves the confirm button on its own.
            if (hideCancel) {
                tv_dialog_cancel.setVisibility(View.GONE);
                view_dialog_divider.setVisibility(View.GONE);
            }
            // Without a listener neither button gets a click handler, so taps on them do not
            // dismiss.
            if (listener != null) {
                //取消
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Dismisses before the callback, which is the reverse of
                        // ConfirmDialogFragment. The listener can therefore show another dialog
                        // without this one still on screen.
                        dismiss();
                        listener.onCancelClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                //确认
                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dismiss();
                        listener.onConfirmClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
        return root;
    }

    /**
     * Each override calls the superclass first and then reports that lifecycle event to the
     * analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
