/*
 * A centered confirm dialog with up to two buttons, configured by its nested Builder. The builder
 * collects title, content, button texts, text color resource ids, button visibility and a
 * listener, and create passes the builder itself to the constructor. initView reads the builder to
 * fill the layout given by getContentView and routes both buttons to onClick, which dismisses the
 * dialog and then calls the listener's onLeft or onRight. The listener can be swapped later with
 * setConfirmListener, and ImpConfirmListener is an empty implementation to subclass when only one
 * side matters.
 */
package it.sylera.com.commonlib.widgets.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quaretor.hk.member.sdk.R;

import it.sylera.com.commonlib.base.BaseDialog;

public class UmpConfirmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * These views are null until initView has run.
     */
    public TextView tvConfirmContent, btnConfirmLeft, btnConfirmRight, tvTitle;
    public View viewLine;

    private Builder mBuilder;
    private ConfirmListener mConfirmListener;

    public UmpConfirmDialog(@NonNull Context context, Builder builder) {
        super(context);
        mBuilder = builder;
        // The listener is copied now, but the builder is kept by reference, so text and visibility
        // changes made to it before initView still apply while a later listener change does not.
        mConfirmListener = builder.mTipsDialogListener;
    }

    public static class Builder {
        private String content, title, leftBtn, rightBtn;
        /**
         * Color resource ids, not color values; the default 0 leaves the layout's color in place.
         */
        private int leftTextColor, rightTextColor;
        private ConfirmListener mTipsDialogListener;
        /**
         * Both buttons start visible; only an explicit false hides one.
         */
        private boolean isShowLeft = true;
        private boolean isShowRight = true;

        public UmpConfirmDialog create(Context context) {
            return new UmpConfirmDialog(context, this);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIsShowLeft(boolean isShowLeft) {
            this.isShowLeft = isShowLeft;
            return this;
        }

        public Builder setLeftBtn(String leftBtn) {
            this.leftBtn = leftBtn;
            return this;
        }

        public Builder setLeftTextColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
            return this;
        }

        public Builder setRightBtn(String rightBtn) {
            this.rightBtn = rightBtn;
            return this;
        }

        public Builder setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        public Builder setShowRight(boolean showRight) {
            isShowRight = showRight;
            return this;
        }

        public Builder setTipsDialogListener(ConfirmListener tipsDialogListener) {
            mTipsDialogListener = tipsDialogListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    @Override
    public void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dp_260 dimension is converted to pixels and truncated to int, and the window's
        // height follows its content.
        lp.width = (int) mContext.getResources().getDimension(R.dimen.dp_260);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);

        viewLine = findViewById(R.id.view_line);

        tvConfirmContent = findViewById(R.id.tv_confirm_content);
        tvTitle = findViewById(R.id.tv_title);
        // Content is set even when empty, whereas title and button texts below keep their layout
        // defaults when null or empty.
        tvConfirmContent.setText(mBuilder.content);
        btnConfirmLeft = findViewById(R.id.btn_confirm_left);
        btnConfirmRight = findViewById(R.id.btn_confirm_right);
        btnConfirmLeft.setOnClickListener(this);
        btnConfirmRight.setOnClickListener(this);

        // The title is only made visible here; with an empty title its visibility stays as the
        // layout defines it.
        if (!TextUtils.isEmpty(mBuilder.title)) {
            tvTitle.setText(mBuilder.title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mBuilder.leftBtn)) {
            btnConfirmLeft.setText(mBuilder.leftBtn);
        }
        // Resolved through getColor, so the field must be a color resource id; for example 0 skips
        // this and keeps the layout color.
        if (mBuilder.leftTextColor != 0) {
            btnConfirmLeft.setTextColor(mContext.getResources().getColor(mBuilder.leftTextColor));
        }

        if (!TextUtils.isEmpty(mBuilder.rightBtn)) {
            btnConfirmRight.setText(mBuilder.rightBtn);
        }
        if (mBuilder.rightTextColor != 0) {
            btnConfirmRight.setTextColor(mContext.getResources().getColor(mBuilder.rightTextColor));
        }
        btnConfirmRight.setVisibility(mBuilder.isShowRight ? View.VISIBLE : View.GONE);
        btnConfirmLeft.setVisibility(mBuilder.isShowLeft ? View.VISIBLE : View.GONE);
        // The divider shows only when both buttons do; hiding either one also hides it.
        viewLine.setVisibility((mBuilder.isShowRight && mBuilder.isShowLeft) ? View.VISIBLE : View.GONE);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismisses before notifying, so the dialog closes even when no listener is set.
        if (v.getId() == R.id.btn_confirm_left) {
            dismiss();
            if (null != mConfirmListener) {
                mConfirmListener.onLeft(v);
            }
        } else if (v.getId() == R.id.btn_confirm_right) {
            dismiss();
            if (null != mConfirmListener) {
                mConfirmListener.onRight(v);
            }
        }

        // Reached for every click, including views other than the two buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        // The window is attached without focus by super.show and made focusable again right after
        // it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); //不可聚焦
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public int getContentView() {
        return R.layout.ump_dialog_confirm;
    }

    /**
     * Overrides the builder's listener from the next click on; null makes clicks only dismiss.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onLeft(View view);

        void onRight(View view);

    }

    /**
     * Both callbacks do nothing, so subclasses override only the side they need.
     */
    public static class ImpConfirmListener implements ConfirmListener {

        @Override
        public void onLeft(View v) {
        }

        @Override
        public void onRight(View v) {
        }
    }
}
