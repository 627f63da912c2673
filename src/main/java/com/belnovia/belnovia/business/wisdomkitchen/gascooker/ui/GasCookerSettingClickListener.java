/*
 * Handles every click on the gas cooker settings screen through one listener class, where the
 * action code given at construction picks the behaviour: 0 closes the activity, 1 opens a rename
 * dialog prefilled with deviceName, 2 turns deviceList into a single-column room picker, 3 opens a
 * delete confirmation dialog, 4 opens the operation log route, and any other code opens a second
 * route. All branches read and write fields of the activity the listener was built with. The
 * picker's selection goes to GasCookerSettingCallback, which reads deviceList at the chosen index.
 * Its positions therefore match rooms only while deviceList keeps the order it had when the picker
 * was built.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;

import java.util.ArrayList;
import java.util.Objects;

import dialogs.DialogClickListener;

public final class GasCookerSettingClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each view that needs a different behaviour gets its own listener with
     * its own code.
     */
    public final int action;
    public final GasCookerSettingActivity activity;

    public GasCookerSettingClickListener(GasCookerSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                GasCookerSettingActivity gasCookerSettingActivity = this.activity;
                // Fails fast with a NullPointerException if the listener was built without an
                // activity, before any dialog work starts.
                Objects.requireNonNull(gasCookerSettingActivity);
                // The same MyDialog style, 75% width and centred gravity are set up again for the
                // delete dialog in case 3.
                final Dialog dialog = new Dialog(gasCookerSettingActivity, R.style.MyDialog);
                View dialogView = View.inflate(gasCookerSettingActivity, R.layout.app_dialog_wisdom_setting_rename, null);
                SuperButton confirmButton = (SuperButton) dialogView.findViewById(R.id.btn_wisdom_rename_dialog_queren);
                SuperButton cancelButton = (SuperButton) dialogView.findViewById(R.id.btn_wisdom_rename_dialog_quxiao);
                EditText nameInput = (EditText) dialogView.findViewById(R.id.et_wisdom_rename_dialog_shuru);
                // Editing starts from the current deviceName rather than from an empty field.
                nameInput.setText(gasCookerSettingActivity.deviceName);
                dialog.setContentView(dialogView);
                // Touching outside dismisses the dialog without running the confirm listener.
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The dialog is 75% of the screen width, e.g. 1080 px gives 810 px.
                attributes.width = (int) (ScreenSizeUtils.getInstance(gasCookerSettingActivity).screenWidth * 0.75f);
                // Only the width is fixed; the height follows the layout's content.
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
                // The confirm listener receives the input view itself, not its current text, so
                // the name is read when confirm is pressed, together with the dialog and action
                // code 13.
                confirmButton.setOnClickListener(new com.qiyukf.unicorn.ui.viewholder.ViewPairClickListener(gasCookerSettingActivity, nameInput, dialog, 13));
                cancelButton.setOnClickListener(new DialogClickListener(dialog, 2));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                });
                dialog.show();
                return;
            case 2:
                // With no rooms loaded, for example when the room list response was empty or has
                // not arrived, a toast is shown instead of the picker.
                if (activity.deviceList.size() == 0) {
                    activity.showToast("暂无房间可选");
                } else {
                    // Rebuilt on each click, with each bean's id equal to its deviceList position;
                    // rooms [A, B] give beans (0, A) and (1, B).
                    activity.linkageDataList = new ArrayList<>();
                    for (int i = 0; i < activity.deviceList.size(); i++) {
                        activity.linkageDataList.add(new LinkageDataBean(i, ((RoomListBean.RoomBean) activity.deviceList.get(i)).getRoomName()));
                    }
                    // flag picks the default row: the room whose name equals roomName, or the
                    // middle row when roomName is null or empty.
                    if (activity.roomName != null && !activity.roomName.isEmpty()) {
                        for (int i = 0; i < activity.linkageDataList.size(); i++) {
                            // There is no break, so with duplicate names the last match wins:
                            // [Kitchen, Hall, Kitchen] with roomName Kitchen gives flag 2. With no
                            // match, flag keeps whatever value it held before.
                            if (((RoomListBean.RoomBean) activity.deviceList.get(i)).getRoomName().equals(activity.roomName)) {
                                activity.flag = i;
                            }
                        }
                    } else {
                        // Integer division, so 5 rooms give row 2 and 4 rooms also give row 2.
                        activity.flag = activity.linkageDataList.size() / 2;
                    }
                    // Built only on the first click and then cached on the activity; later clicks
                    // just show it again, so the config and defaultIndexes set here come from that
                    // first build.
                    if (activity.linkagePickerDialog == null) {
                        LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                        PickerConfig pickerConfig = builder.config;
                        pickerConfig.cyclic = false;
                        pickerConfig.title = "设备位置";
                        pickerConfig.confirmText = "确定";
                        pickerConfig.cancelText = "取消";
                        builder.addDataList(activity.linkageDataList);
                        int[] selectedPositions = {activity.flag};
                        PickerConfig pickerConfig2 = builder.config;
                        pickerConfig2.defaultIndexes = selectedPositions;
                        // Selections go to GasCookerSettingCallback, whose onSelectChanged asks
                        // the server to move the device into the chosen room.
                        pickerConfig2.onSelectChangedListener = new GasCookerSettingCallback(activity, 1);
                        activity.linkagePickerDialog = builder.build();
                    }
                    // Shown through the activity's support FragmentManager with an empty tag.
                    activity.linkagePickerDialog.show(activity.getSupportFragmentManager(), "");
                }
                return;
            case 3:
                GasCookerSettingActivity activity2 = this.activity;
                Objects.requireNonNull(activity2);
                // Built like the rename dialog in case 1, but with the delete layout and no input
                // field.
                final Dialog deleteDialog = new Dialog(activity2, R.style.MyDialog);
                View deleteDialogView = View.inflate(activity2, R.layout.app_dialog_wisdom_setting_delete, null);
                SuperButton confirmDeleteButton = (SuperButton) deleteDialogView.findViewById(R.id.btn_wisdom_rename_dialog_queren);
                SuperButton cancelDeleteButton = (SuperButton) deleteDialogView.findViewById(R.id.btn_wisdom_rename_dialog_quxiao);
                deleteDialog.setContentView(deleteDialogView);
                deleteDialog.setCanceledOnTouchOutside(true);
                Window deleteWindow = deleteDialog.getWindow();
                WindowManager.LayoutParams deleteAttributes = deleteWindow.getAttributes();
                deleteAttributes.width = (int) (ScreenSizeUtils.getInstance(activity2).screenWidth * 0.75f);
                deleteAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                deleteAttributes.gravity = Gravity.CENTER;
                deleteWindow.setAttributes(deleteAttributes);
                // Confirm hands the activity and dialog to MultiActionClickListener with action
                // code 19. Cancel gets DialogClickListener with code 3, where the rename dialog
                // used code 2.
                confirmDeleteButton.setOnClickListener(new MultiActionClickListener(activity2, deleteDialog, 19));
                cancelDeleteButton.setOnClickListener(new DialogClickListener(deleteDialog, 3));
                deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                });
                deleteDialog.show();
                return;
            case 4:
                GasCookerSettingActivity activity3 = this.activity;
                Objects.requireNonNull(activity3);
                // Both routes pass deviceId and type as string extras under the keys "_deivceID"
                // and "_type".
                ARouter.getInstance().build("/view/wisdomOperationLog").withString("_deivceID", activity3.deviceId).withString("_type", activity3.type).navigation();
                return;
            default:
                GasCookerSettingActivity activity4 = this.activity;
                Objects.requireNonNull(activity4);
                // Any action code other than 0 to 4 lands here.
                ARouter.getInstance().build("/view/wisdomCumRunning").withString("_deivceID", activity4.deviceId).withString("_type", activity4.type).navigation();
                return;
        }
    }
}
