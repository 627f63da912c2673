package com.calverex.smart.widget.common.dialog;

import com.calverex.smart.activator.device.guide.ui.fragment.MultiTargetDismissListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calverex.smart.uicommoncomponents.R;
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog;

/**
 * The app's common dialog: a title, a message or a custom view, and up to three buttons. Type 0
 * is the plain dialog with a divider above its buttons; type 1 may show a close button and stack
 * two buttons. It can also rise from the bottom of the screen. Made with {@link Builder}.
 */
public class ThingCommonDialog extends Dialog implements IThingCommonDialog {
    private CharSequence title;
    private CharSequence message;
    private int messageGravity = Gravity.CENTER;
    private View customView;
    private CharSequence positiveButton;
    private CharSequence negativeButton;
    private CharSequence neutralButton;
    private IThingCommonDialog.OnClickListener onPositiveButtonClickListener;
    private IThingCommonDialog.OnClickListener onNegativeButtonClickListener;
    private IThingCommonDialog.OnClickListener onNeutralButtonClickListener;
    private IThingCommonDialog.OnClickListener onButtonClickListener;
    private IThingCommonDialog.OnShowListener onShowListener;
    private IThingCommonDialog.OnDismissListener onDismissListener;
    private boolean dismissOnAction = true;
    private boolean showCloseButton;
    private int doubleButtonsOrientation = LinearLayout.HORIZONTAL;
    private int dialogType;
    private boolean fromBottom;
    private int maxHeight;

    public ThingCommonDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setOnShowListener(dialog -> {
            if (onShowListener != null) {
                onShowListener.onShow(this);
            }
        });
        super.setOnDismissListener(new MultiTargetDismissListener(this, 4));
    }

    /** Passes the platform's dismiss on to this dialog's dismiss listener. */
    public static void onDialogDismiss(ThingCommonDialog dialog, DialogInterface dialogInterface) {
        if (dialog.onDismissListener != null) {
            dialog.onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IContentViewProvider provider = dialogType == 1 ? new ContentViewSecondaryProvider(this) : new ContentViewPrimaryProvider(this);
        View content = provider.getContentView(getContext());
        content.setBackgroundResource(fromBottom ? R.drawable.thing_common_dialog_bottom_bg : R.drawable.thing_common_dialog_bg);
        setContentView(content);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        if (fromBottom) {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.CENTER;
            params.width = screenWidth * 4 / 5;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        if (maxHeight > 0) {
            content.measure(View.MeasureSpec.makeMeasureSpec(fromBottom ? screenWidth : params.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (content.getMeasuredHeight() > maxHeight) {
                window.setLayout(params.width, maxHeight);
            }
        }
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getMessage() {
        return message;
    }

    @Override
    public int getMessageGravity() {
        return messageGravity;
    }

    @Override
    public View getCustomView() {
        return customView;
    }

    @Override
    public CharSequence getPositiveButton() {
        return positiveButton;
    }

    @Override
    public CharSequence getNegativeButton() {
        return negativeButton;
    }

    @Override
    public CharSequence getNeutralButton() {
        return neutralButton;
    }

    @Override
    public IThingCommonDialog.OnClickListener getOnPositiveButtonClickListener() {
        return onPositiveButtonClickListener;
    }

    @Override
    public IThingCommonDialog.OnClickListener getOnNegativeButtonClickListener() {
        return onNegativeButtonClickListener;
    }

    @Override
    public IThingCommonDialog.OnClickListener getOnNeutralButtonClickListener() {
        return onNeutralButtonClickListener;
    }

    @Override
    public IThingCommonDialog.OnClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    @Override
    public boolean getDismissOnAction() {
        return dismissOnAction;
    }

    @Override
    public boolean getShowCloseButton() {
        return showCloseButton;
    }

    @Override
    public int getDoubleButtonsOrientation() {
        return doubleButtonsOrientation;
    }

    public int getDialogType() {
        return dialogType;
    }

    /** Collects what a common dialog shows and how it behaves; create() makes it, show() also shows it. */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private int messageGravity = Gravity.CENTER;
        private View customView;
        private CharSequence positiveButton;
        private CharSequence negativeButton;
        private CharSequence neutralButton;
        private IThingCommonDialog.OnClickListener onPositiveButtonClickListener;
        private IThingCommonDialog.OnClickListener onNegativeButtonClickListener;
        private IThingCommonDialog.OnClickListener onNeutralButtonClickListener;
        private IThingCommonDialog.OnClickListener onButtonClickListener;
        private IThingCommonDialog.OnShowListener onShowListener;
        private IThingCommonDialog.OnDismissListener onDismissListener;
        private boolean dismissOnAction = true;
        private boolean dismissOnTouchOutside = true;
        private boolean cancelable = true;
        private boolean showCloseButton;
        private int doubleButtonsOrientation = LinearLayout.HORIZONTAL;
        private int dialogType;
        private boolean fromBottom;
        private int maxHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** A Gravity value for the message text. */
        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setPositiveButton(CharSequence text) {
            return setPositiveButton(text, null);
        }

        public Builder setPositiveButton(CharSequence text, IThingCommonDialog.OnClickListener listener) {
            this.positiveButton = text;
            this.onPositiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text) {
            return setNegativeButton(text, null);
        }

        public Builder setNegativeButton(CharSequence text, IThingCommonDialog.OnClickListener listener) {
            this.negativeButton = text;
            this.onNegativeButtonClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, IThingCommonDialog.OnClickListener listener) {
            this.neutralButton = text;
            this.onNeutralButtonClickListener = listener;
            return this;
        }

        public Builder setOnButtonClickListener(IThingCommonDialog.OnClickListener listener) {
            this.onButtonClickListener = listener;
            return this;
        }

        public Builder setOnShowListener(IThingCommonDialog.OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public Builder setOnDismissListener(IThingCommonDialog.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /** false: a button press leaves the dialog open; its listener closes it. */
        public Builder setDismissOnAction(boolean dismissOnAction) {
            this.dismissOnAction = dismissOnAction;
            return this;
        }

        public Builder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        public Builder setDoubleButtonsOrientation(int orientation) {
            this.doubleButtonsOrientation = orientation;
            return this;
        }

        /** 0 the plain dialog, 1 the one with a close button and stacked buttons. */
        public Builder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setFromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        /** Largest height in pixels; taller content scrolls inside it. */
        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public ThingCommonDialog create() {
            ThingCommonDialog dialog = new ThingCommonDialog(context);
            dialog.title = title;
            dialog.message = message;
            dialog.messageGravity = messageGravity;
            dialog.customView = customView;
            dialog.positiveButton = positiveButton;
            dialog.negativeButton = negativeButton;
            dialog.neutralButton = neutralButton;
            dialog.onPositiveButtonClickListener = onPositiveButtonClickListener;
            dialog.onNegativeButtonClickListener = onNegativeButtonClickListener;
            dialog.onNeutralButtonClickListener = onNeutralButtonClickListener;
            dialog.onButtonClickListener = onButtonClickListener;
            dialog.onShowListener = onShowListener;
            dialog.onDismissListener = onDismissListener;
            dialog.dismissOnAction = dismissOnAction;
            dialog.showCloseButton = showCloseButton;
            dialog.doubleButtonsOrientation = doubleButtonsOrientation;
            dialog.dialogType = dialogType;
            dialog.fromBottom = fromBottom;
            dialog.maxHeight = maxHeight;
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable && dismissOnTouchOutside);
            return dialog;
        }

        public ThingCommonDialog show() {
            ThingCommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
