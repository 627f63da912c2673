package com.belnovia.belnovia.business.smartscale;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.business.spellgroup.detail.ui.MySpellGroupDetailActivity;
import com.belnovia.belnovia.business.spellgroup.mine.ui.MySpellGroupFragment;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PaySettingActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.SmartInformationFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartInfoDetailActivity;
import com.belnovia.belnovia.business.usercenter.task.TaskSignFragment;

// Shared click listener; each instance runs the action selected by its type.
public final class SmartScaleClickListener2 implements View.OnClickListener {

    /**
     * The instances are shared; the int passed here alone picks the branch in onClick, so these
     * constants and the case labels must change together.
     */
    public static final SmartScaleClickListener2 OPEN_MEASURE_REPORT = new SmartScaleClickListener2(0);
    public static final SmartScaleClickListener2 OPEN_MEASURE_REPORT_2 = new SmartScaleClickListener2(1);
    public static final SmartScaleClickListener2 SPELL_GROUP_DETAIL_BACK_TO_MAIN = new SmartScaleClickListener2(2);
    public static final SmartScaleClickListener2 SPELL_GROUP_DETAIL_BACK_TO_MAIN_2 = new SmartScaleClickListener2(3);
    public static final SmartScaleClickListener2 SPELL_GROUP_LIST_BACK_TO_MAIN = new SmartScaleClickListener2(4);
    /**
     * Type 5 reaches the break and does nothing.
     */
    public static final SmartScaleClickListener2 NO_OP = new SmartScaleClickListener2(5);
    public static final SmartScaleClickListener2 OPEN_PASSWORD_OPERATION_STATUS_0 = new SmartScaleClickListener2(6);
    public static final SmartScaleClickListener2 OPEN_PASSWORD_OPERATION_STATUS_1 = new SmartScaleClickListener2(7);
    public static final SmartScaleClickListener2 OPEN_SECURITY_CODE = new SmartScaleClickListener2(8);
    public static final SmartScaleClickListener2 SMART_INFORMATION_NO_OP = new SmartScaleClickListener2(9);
    public static final SmartScaleClickListener2 OPEN_SMART_CLOCKS = new SmartScaleClickListener2(10);
    public static final SmartScaleClickListener2 OPEN_SMART_ACCOUNTS = new SmartScaleClickListener2(11);
    public static final SmartScaleClickListener2 DETAIL_OPEN_SMART_ACCOUNTS = new SmartScaleClickListener2(12);
    /**
     * Type 13 has no case label and runs through default. So does any type outside 0 to 12 passed
     * to the public constructor.
     */
    public static final SmartScaleClickListener2 POST_RED_PACKET_EVENT = new SmartScaleClickListener2(13);
    public final int type;

    public SmartScaleClickListener2(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Every branch except 5 returns right after its single action, so one click never runs two
        // actions.
        switch (type) {
            case 0: {
                int defaultIndex = SmartScaleHomeActivity.DEFAULT_SIZE;
                RouteHelper.open("/view/measureReport");
                return;
            }
            case 1: {
                int defaultIndex = SmartScaleHomeActivity.DEFAULT_SIZE;
                RouteHelper.open("/view/measureReport");
                return;
            }
            case 2: {
                int defaultValue = MySpellGroupDetailActivity.DEFAULT_VALUE13;
                RouteHelper.openWithInt("/view/main", "selectTab", 0);
                return;
            }
            case 3: {
                int defaultValue = MySpellGroupDetailActivity.DEFAULT_VALUE13;
                RouteHelper.openWithInt("/view/main", "selectTab", 0);
                return;
            }
            case 4: {
                int defaultIndex = MySpellGroupFragment.DEFAULT_INDEX;
                RouteHelper.openWithInt("/view/main", "selectTab", 0);
                return;
            }
            case 5:
                break;
            case 6: {
                int defaultStatus = PaySettingActivity.DEFAULT_STATUS;
                RouteHelper.openWithInt("/view/passWordOperation;", "pwd_status", 0);
                return;
            }
            case 7: {
                int defaultStatus = PaySettingActivity.DEFAULT_STATUS;
                // Same target as type 6, but with pwd_status 1 instead of 0.
                RouteHelper.openWithInt("/view/passWordOperation;", "pwd_status", 1);
                return;
            }
            case 8: {
                int defaultStatus = PaySettingActivity.DEFAULT_STATUS;
                RouteHelper.open("/view/securityCode;");
                return;
            }
            // Type 9 only reads a constant and returns.
            case 9: {
                int defaultIndex = SmartInformationFragment.DEFAULT_INDEX;
                return;
            }
            case 10: {
                int defaultIndex = SmartInformationFragment.DEFAULT_INDEX;
                // Both extras go into the ARouter route for /view/smartHomeWeb. Types 11 and 12
                // build identical routes with the accounts tag and the 内容账号 name.
                ARouter.getInstance().build("/view/smartHomeWeb").withString("smart_tag", "clocks").withString("smart_name", "闹钟").navigation();
                return;
            }
            case 11: {
                int defaultIndex = SmartInformationFragment.DEFAULT_INDEX;
                ARouter.getInstance().build("/view/smartHomeWeb").withString("smart_tag", "accounts").withString("smart_name", "内容账号").navigation();
                return;
            }
            case 12: {
                int defaultFlag = SmartInfoDetailActivity.DEFAULT_FLAG;
                ARouter.getInstance().build("/view/smartHomeWeb").withString("smart_tag", "accounts").withString("smart_name", "内容账号").navigation();
                return;
            }
            default: {
                int defaultIndex = TaskSignFragment.DEFAULT_INDEX;
                // Observers of this key receive an empty string as the payload.
                LiveEventBus.get("event_bus_key_red_packet").post("");
                return;
            }
        }
    }
}
