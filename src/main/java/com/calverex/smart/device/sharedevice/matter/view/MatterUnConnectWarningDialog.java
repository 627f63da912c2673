/*
 * Shows a bottom-anchored warning sheet with help, continue and cancel actions and reports the
 * user's choice to the callback given at construction. Continue and cancel notify the callback and
 * then close the sheet. Help opens the help page and closes without telling the callback. While
 * the sheet is up, it listens through the Matter plugin's connect manager for devices coming
 * online and closes when one does.
 */
package com.calverex.smart.device.sharedevice.matter.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.device.sharedevice.matter.R;
import com.calverex.smart.device.sharedevice.matter.utils.MatterShareDataHelper;
import com.calverex.smart.sdk.api.IOperationalDeviceDiscoveryListener;
import com.calverex.smart.sdk.api.IThingMatterDeviceConnectManager;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;
import com.calverex.smart.widget.ThingTextView;

public class MatterUnConnectWarningDialog {

    private Activity mActivity;

    private View inflate;

    private Dialog mDialog;

    private ThingTextView mContinue;
    private ThingTextView mHelper;
    private ThingTextView mCancel;

    private ITripartiteMatterWarnCallback mCallback;

    public MatterUnConnectWarningDialog(Activity activity, ITripartiteMatterWarnCallback callback) {
        this.mActivity = activity;
        mCallback = callback;
    }

    /**
     * Only a dialog that is still showing gets dismissed and cleared. After a back press closes
     * it, mDialog stays set, and this call does nothing.
     */
    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Builds a new Dialog and view on each call without closing an earlier one, so a second call
     * leaves two dialogs, with mDialog pointing at the newer.
     */
    public void showDialog() {
        mDialog = new Dialog(mActivity);

        inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_matter_wran, null);
        mHelper = inflate.findViewById(R.id.tv_help);
        mContinue = inflate.findViewById(R.id.thing_continue);
        mCancel = inflate.findViewById(R.id.thing_cancel);

        mDialog.setContentView(inflate);
        // Widening the window to MATCH_PARENT after setContentView makes the sheet span the screen
        // width.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(params);

        // 设置弹窗位置
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 设置透明背景
        dialogWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(R.color.transparent));
        mDialog.show();


        mHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatterShareDataHelper.gotoMatterHelpPage(mActivity);
                // Help tells the caller nothing: neither onContinue nor onCancel runs.
                dismiss();
            }
        });

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The callback runs before dismiss, while the dialog is still showing.
                    mCallback.onContinue();
                }
                dismiss();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onCancel();
                }
                dismiss();
            }
        });

        IThingMatterDevicePlugin plugin = PluginManager.service(IThingMatterDevicePlugin.class);
        if (plugin != null) {
            IThingMatterDeviceConnectManager connectManager = plugin.getMatterConnectManager();
            if (connectManager != null) {
                // Each showDialog adds a listener, removed when its dialog closes. Any devId coming
                // online closes the dialog, and the callback is not told.
                IOperationalDeviceDiscoveryListener listener = new IOperationalDeviceDiscoveryListener() {
                    @Override
                    public void onChange(String devId, boolean isDeviceOnline) {
                        if (isDeviceOnline) {
                            dismiss();
                        }
                    }
                };
                connectManager.addOperationalDeviceDiscoveryListener(listener);
                // A dismiss listener runs for every way the dialog closes, including back press
                // and the online check, so the discovery listener never outlives its dialog.
                mDialog.setOnDismissListener(dialog -> connectManager.removeOperationalDeviceDiscoveryListener(listener));
            }
        }
    }
}
