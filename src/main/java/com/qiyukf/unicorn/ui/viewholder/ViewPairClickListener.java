package com.qiyukf.unicorn.ui.viewholder;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerSettingActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerSettingCallback;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.SmartKitchenZijingOneKeyConfigureActivity;

/**
 * The app's merged click listener of this package: kind picks the branch, and target, first and
 * second are what that branch works on.
 * <ul>
 * <li>11: a promotion coupon row's arrow (second) opens or folds its introduce layout (first).</li>
 * <li>13: the gas cooker settings' rename dialog (second) confirms the name typed in first.</li>
 * <li>14: the range hood's rename dialog (second), after binding, confirms the name in first.</li>
 * </ul>
 */
public final class ViewPairClickListener implements View.OnClickListener {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public ViewPairClickListener(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 11: {
                View introduceLayout = (View) first;
                TextView arrow = (TextView) second;
                boolean open = introduceLayout.getVisibility() != View.VISIBLE;
                introduceLayout.setVisibility(open ? View.VISIBLE : View.GONE);
                arrow.setText(arrow.getResources().getString(open ? R.string.icon_font_shangjiantou : R.string.icon_font_new_xiajiantou));
                return;
            }
            case 13: {
                GasCookerSettingActivity activity = (GasCookerSettingActivity) target;
                String name = ((EditText) first).getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    activity.showToast("请输入设备名称");
                    return;
                }
                ((Dialog) second).dismiss();
                // The observer of the update result shows extraText as the new name.
                activity.extraText = name;
                activity.showCommonLoading();
                activity.kitchenViewModel.updateEquipmentName(activity.kitchenHomeId, activity.deviceId, activity.type,
                        name, "", new GasCookerSettingCallback(activity, 3));
                return;
            }
            case 14: {
                SmartKitchenZijingOneKeyConfigureActivity activity = (SmartKitchenZijingOneKeyConfigureActivity) target;
                String name = ((EditText) first).getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    activity.showToast("请输入设备名称");
                    return;
                }
                ((Dialog) second).dismiss();
                activity.deviceName = name;
                activity.showCommonLoading();
                activity.smartKitchenViewModel.updateEquipmentName(activity.homeId, activity.deviceId, activity.equType,
                        name, activity.deviceTag, (e, code, msg) -> {
                            activity.hideCommonLoading();
                            activity.showToast(msg);
                        });
                return;
            }
            default:
                break;
        }
    }
}
