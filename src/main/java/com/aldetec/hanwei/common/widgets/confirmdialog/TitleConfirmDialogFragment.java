/*
 * Builds a confirmation dialog whose title, optional body text, button labels, single-button mode
 * and outside-touch cancelling all come from entries in the fragment's arguments bundle.
 * onCreateView inflates the layout, fills the views, and wires both buttons so that each dismisses
 * the dialog and then reports the click to a listener. The other lifecycle overrides call the
 * superclass first and then pass the event to the analytics tracking helpers.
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
 * 带标题的 Dialog Fragment
 */
public class TitleConfirmDialogFragment extends DialogFragment {
    /**
     * Set directly on the instance and checked before the listener stored under
     * "key_confirm_listener" in the arguments. A plain field is not restored when the framework
     * recreates the fragment, but the serialized argument is.
     */
    public ConfirmDialogListener onConfirmClickListener;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the window title bar and makes the window background transparent, so only the
        // inflated layout's own shape is visible. The title feature has to be requested before the
        // dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.common_confirm_dialog_title_fragment_content, container);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = view.findViewById(R.id.tv_dialog_content);
        TextView tvCancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_dialog_confirm);
        View viewDivider = view.findViewById(R.id.view_dialog_divider);

        // With no arguments the layout's default texts stay in place and no click handlers are
        // attached.
        if (getArguments() != null) {
            String title = getArguments().getString("key_title");
            String confirmMsg = getArguments().getString("key_confirm_msg");
            String cancelMsg = getArguments().getString("key_cancel_msg");
            String content = getArguments().getString("key_content");
            // A listener in the field takes precedence over one passed through the arguments.
            ConfirmDialogListener listener = onConfirmClickListener != null ? onConfirmClickListener
                    : (ConfirmDialogListener) getArguments().getSerializable("key_confirm_listener");
            boolean isSingleButton = getArguments().getBoolean("key_single_button", false);
            // Defaults to true when the key is absent, so touching outside the dialog cancels it
            // unless the caller passes false.
            boolean canceledOnOutside = getArguments().getBoolean("key_canceled_outside", true);

            getDialog().setCanceledOnTouchOutside(canceledOnOutside);

            UiUtil.setTextOrEmpty(tvTitle, title);

            // 内容可以不存在
            if (TextUtils.isEmpty(content)) {
                // GONE rather than INVISIBLE, so a null or empty body takes no space and the title
                // sits directly above the buttons.
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            }

            // 显示按钮文案
            if (!TextUtils.isEmpty(cancelMsg)) {
                tvCancel.setText(cancelMsg);
            }
            if (!TextUtils.isEmpty(confirmMsg)) {
                tvConfirm.setText(confirmMsg);
            }

            // Hides the divider together with the cancel button, leaving the confirm button alone.
            if (isSingleButton) {
                tvCancel.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
            }

            // Without a listener neither button gets a handler, so tapping either one does not
            // close the dialog.
            if (listener != null) {
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Dismissal is requested before the callback runs, so the callback can
                        // open another dialog without this one still being in the way.
                        dismiss();
                        listener.onCancelClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                tvConfirm.setOnClickListener(new View.OnClickListener() {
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

        return view;
    }
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    /**
     * 埋点代码，自动采集代码
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 埋点代码，自动采集代码
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * 埋点代码，自动采集代码
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * 埋点代码，自动采集代码
     */
    @Override
    @SensorsDataInstrumented
    public final void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
