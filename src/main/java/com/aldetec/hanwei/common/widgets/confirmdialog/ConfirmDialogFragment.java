/*
 * Shows a two-button or single-button confirm dialog and forwards button taps to a
 * ConfirmDialogListener. Callers build it either with newInstance or with the nested Builder. Both
 * store the texts and flags in the arguments Bundle, and onCreateView reads them back to fill the
 * layout. The Builder picks one of three dialog fragments by its type field, sets the listener
 * directly on the fragment's public field and then shows it. The lifecycle overrides only add
 * analytics reporting around the superclass calls.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.aldetec.hanwei.common.R;
import com.syverio.commonutilslib.UiUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Public so the Builder can assign it before show(); onCreateView only falls back to the
     * arguments when this is null.
     */
    public ConfirmDialogListener onConfirmClickListener;

    /**
     * @param title     dialog的提示语
     * @param cancelMsg 取消按钮文字，为空时保持默认
     * @return dialog对象
     */

    public static ConfirmDialogFragment newInstance(String title, String cancelMsg) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        // The confirm text is fixed here, and no listener is stored, so the buttons get handlers
        // only if the caller sets onConfirmClickListener before the view is created.
        bundle.putString("key_confirm_msg", "确认");
        //默认false,两个按钮
        bundle.putBoolean("key_single_button", false);
        //取消msg,为空时保持默认文字
        bundle.putString("key_cancel_msg", cancelMsg);
        //是否显示关闭按钮叉叉
        bundle.putBoolean("key_show_close", true);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs the dialog to exist already. The title bar is removed and the window background
        // made transparent so only the inflated layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.common_confirm_dialog_fragment_content, container);
        TextView tv_dialog_title = root.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_cancel = root.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_confirm = root.findViewById(R.id.tv_dialog_confirm);
        LinearLayout ll_dialog_close = root.findViewById(R.id.ll_dialog_close);
        View view_dialog_divider = root.findViewById(R.id.view_dialog_divider);
        if (getArguments() != null) {
            String title = getArguments().getString("key_title");
            String confirmMsg = getArguments().getString("key_confirm_msg");
            String cancelMsg = getArguments().getString("key_cancel_msg");
            // A missing key reads as false, so the close button stays hidden unless a caller set
            // the flag.
            boolean showClose = getArguments().getBoolean("key_show_close");
            boolean hideCancel = getArguments().getBoolean("key_single_button", false);
            // A listener already in the field takes precedence. Otherwise one passed through
            // the arguments is used.
            if (onConfirmClickListener == null) {
                // This cast works only because ConfirmDialogListener is Serializable. It yields
                // null when the arguments hold no such entry.
                onConfirmClickListener = (ConfirmDialogListener) getArguments().getSerializable("key_confirm_listener");
            }
            UiUtil.setTextOrEmpty(tv_dialog_title, title);
            if (showClose) {
                ll_dialog_close.setVisibility(View.VISIBLE);
                //取消
                ll_dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The close button only dismisses; the listener receives neither callback.
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // Null or empty texts leave the layout's default button labels in place.
            if (!TextUtils.isEmpty(cancelMsg)) tv_dialog_cancel.setText(cancelMsg);
            if (!TextUtils.isEmpty(confirmMsg)) tv_dialog_confirm.setText(confirmMsg);
            // In single-button mode the divider is hidden along with the cancel button so no stray
            // separator remains.
            if (hideCancel) {
                tv_dialog_cancel.setVisibility(View.GONE);
                view_dialog_divider.setVisibility(View.GONE);
            }
            // With no listener the cancel and confirm buttons get no click handler at all, so
            // tapping them does not dismiss the dialog.
            if (onConfirmClickListener != null) {
                //取消
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The callback runs before dismiss(), so the listener still sees the
                        // dialog attached.
                        onConfirmClickListener.onCancelClick();
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                //确认
                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onConfirmClickListener.onConfirmClick();
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
        return root;
    }

    /**
     * Each of these overrides calls the superclass first and then reports the same lifecycle event
     * to the analytics helper.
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


    /**
     * Callers fill the public fields and call show(). type selects the fragment: 0 gives
     * ConfirmDialogFragment, 1 gives TitleConfirmDialogFragment and 2 gives
     * TitleConfirmDialog2Fragment. Any other value shows nothing and returns null.
     */
    public static class Builder {
        public String title;//标题
        public String content;//内容
        public String cancelMsg;//取消提示
        public String confirmMsg;//确认提示
        /**
         * Weakly held, so the Builder does not keep the listener alive. If it is collected before
         * show(), the dialog gets a null listener.
         */
        public WeakReference<ConfirmDialogListener> listenerRef;
        public boolean singleButton;//是否为唯一按钮
        public boolean showClose;//是否显示关闭
        /**
         * Only types 1 and 2 pass this on; the type 0 dialog ignores it together with content.
         */
        public boolean canceledOutside = true;//点击外部是否取消 默认true
        public int type;

        public Builder setListener(ConfirmDialogListener listener) {
            this.listenerRef = new WeakReference<>(listener);
            return this;
        }

        public DialogFragment show(FragmentManager fragmentManager) {

            // The listener is resolved once here. From then on the fragment's field holds it
            // strongly.
            ConfirmDialogListener listener = listenerRef != null ? listenerRef.get() : null;
            DialogFragment dialogFragment = null;
            switch (type) {
                // content and canceledOutside are not put in this bundle, so this layout shows
                // only the title and buttons.
                case 0: {
                    ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", title);
                    bundle.putString("key_confirm_msg", confirmMsg);
                    //默认false,两个按钮
                    bundle.putBoolean("key_single_button", singleButton);
                    //取消msg,为空时保持默认文字
                    bundle.putString("key_cancel_msg", cancelMsg);
                    //是否显示关闭按钮叉叉
                    bundle.putBoolean("key_show_close", showClose);
                    // The listener goes into a plain field, not the arguments, so a fragment
                    // recreated by the system comes back without it.
                    confirmDialogFragment.onConfirmClickListener = listener;
                    confirmDialogFragment.setArguments(bundle);
                    // Shown with an empty tag, so looking the dialog up with findFragmentByTag
                    // will not single it out.
                    confirmDialogFragment.show(fragmentManager, "");
                    dialogFragment = confirmDialogFragment;
                    break;
                }
                case 1: {
                    //有标题
                    dialogFragment = new TitleConfirmDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", title);
                    bundle.putString("key_confirm_msg", confirmMsg);
                    bundle.putString("key_cancel_msg", cancelMsg);
                    bundle.putString("key_content", content);
                    bundle.putBoolean("key_single_button", singleButton);
                    bundle.putBoolean("key_canceled_outside", canceledOutside);
                    ((TitleConfirmDialogFragment) dialogFragment).onConfirmClickListener = listener;
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(fragmentManager, "");
                    break;
                }
                case 2: {
                    //有标题
                    dialogFragment = new TitleConfirmDialog2Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", title);
                    bundle.putString("key_confirm_msg", confirmMsg);
                    bundle.putString("key_cancel_msg", cancelMsg);
                    bundle.putString("key_content", content);
                    bundle.putBoolean("key_single_button", singleButton);
                    bundle.putBoolean("key_canceled_outside", canceledOutside);
                    ((TitleConfirmDialog2Fragment) dialogFragment).onConfirmClickListener = listener;
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(fragmentManager, "");
                    break;
                }
            }
            // Null when type matched no case; callers must check before using the result.
            return dialogFragment;
        }
    }

}
