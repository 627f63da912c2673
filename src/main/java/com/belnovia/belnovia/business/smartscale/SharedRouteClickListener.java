/*
 * Routes a click to one fixed action chosen by the int passed at construction: opening an in-app
 * route through RouteHelper, sometimes with one int extra; navigating with ARouter with two string
 * extras; posting an event on LiveEventBus; or doing nothing. The public static instances cover
 * types 0 to 13, so views can share them instead of allocating new listeners. The type cannot
 * change after construction, so an instance always performs the same action.
 */
package com.belnovia.belnovia.business.smartscale;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.android.common.scanhelper.RouteHelper;

// Shared click listener; each instance runs the action selected by its type.
public final class SharedRouteClickListener implements View.OnClickListener {

    /**
     * Several constants behave the same: types 0 and 1 open the same report route, types 2, 3 and
     * 4 all open the main route with tab 0, and types 11 and 12 navigate identically.
     */
    public static final SharedRouteClickListener OPEN_MEASURE_REPORT = new SharedRouteClickListener(0);
    public static final SharedRouteClickListener OPEN_MEASURE_REPORT_2 = new SharedRouteClickListener(1);
    public static final SharedRouteClickListener SPELL_GROUP_DETAIL_BACK_TO_MAIN = new SharedRouteClickListener(2);
    public static final SharedRouteClickListener SPELL_GROUP_DETAIL_BACK_TO_MAIN_2 = new SharedRouteClickListener(3);
    public static final SharedRouteClickListener SPELL_GROUP_LIST_BACK_TO_MAIN = new SharedRouteClickListener(4);
    public static final SharedRouteClickListener NO_OP = new SharedRouteClickListener(5);
    public static final SharedRouteClickListener OPEN_PASSWORD_OPERATION_STATUS_0 = new SharedRouteClickListener(6);
    public static final SharedRouteClickListener OPEN_PASSWORD_OPERATION_STATUS_1 = new SharedRouteClickListener(7);
    public static final SharedRouteClickListener OPEN_SECURITY_CODE = new SharedRouteClickListener(8);
    public static final SharedRouteClickListener SMART_INFORMATION_NO_OP = new SharedRouteClickListener(9);
    public static final SharedRouteClickListener OPEN_SMART_CLOCKS = new SharedRouteClickListener(10);
    public static final SharedRouteClickListener OPEN_SMART_ACCOUNTS = new SharedRouteClickListener(11);
    public static final SharedRouteClickListener DETAIL_OPEN_SMART_ACCOUNTS = new SharedRouteClickListener(12);
    public static final SharedRouteClickListener POST_RED_PACKET_EVENT = new SharedRouteClickListener(13);
    public final int type;

    /**
     * Any int is accepted; a value outside 0 to 12, for example 14 or -1, falls to the default
     * branch of onClick and posts the red packet event.
     */
    public SharedRouteClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                RouteHelper.open("/view/measureReport");
                return;
            }
            case 1: {
                RouteHelper.open("/view/measureReport");
                return;
            }
            case 2: {
                RouteHelper.openWithInt("/view/main", "selectTab", 0);
                return;
            }
            case 3: {
                RouteHelper.openWithInt("/view/main", "selectTab", 0);
                return;
            }
            case 4: {
                RouteHelper.openWithInt("/view/main", "selectTab", 0);
                return;
            }
            // Breaking out of the switch reaches the end of the method with no action, so type 5
            // behaves like type 9.
            case 5:
                break;
            case 6: {
                RouteHelper.openWithInt("/view/passWordOperation;", "pwd_status", 0);
                return;
            }
            case 7: {
                // Same route as type 6; only the pwd_status extra differs, 1 here versus 0 there.
                RouteHelper.openWithInt("/view/passWordOperation;", "pwd_status", 1);
                return;
            }
            case 8: {
                RouteHelper.open("/view/securityCode;");
                return;
            }
            // Type 9 does nothing and returns.
            case 9: {
                return;
            }
            case 10: {
                // Builds the route with ARouter directly to attach two string extras, smart_tag
                // and smart_name, and then navigates.
                ARouter.getInstance().build("/view/smartHomeWeb").withString("smart_tag", "clocks").withString("smart_name", "闹钟").navigation();
                return;
            }
            case 11: {
                ARouter.getInstance().build("/view/smartHomeWeb").withString("smart_tag", "accounts").withString("smart_name", "内容账号").navigation();
                return;
            }
            case 12: {
                ARouter.getInstance().build("/view/smartHomeWeb").withString("smart_tag", "accounts").withString("smart_name", "内容账号").navigation();
                return;
            }
            // Reached by type 13 and by every value not matched above; the event is posted with an
            // empty string as its payload.
            default: {
                LiveEventBus.get("event_bus_key_red_packet").post("");
                return;
            }
        }
    }
}
