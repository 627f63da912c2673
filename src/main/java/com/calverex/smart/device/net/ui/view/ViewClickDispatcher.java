/*
 * Maps a fixed index to one click action, so many views can share listener objects without a class
 * per button. onClick switches on the index. Most indices pass a route path to
 * ScanHelperUtils.navigateTo, one opens Wi-Fi settings through AddWifiDialog and some forward the
 * clicked view to static handlers of other screens. One posts an event and records analytics, and
 * several do nothing. The shared static instances cover every index from 0 to 29 except 23.
 */
package com.calverex.smart.device.net.ui.view;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.gallery.preview.adapter.ImagePreviewAdapter;
import com.calverex.smart.group.activity.GroupListActivity;
import com.calverex.smart.home.GuideContainerLayout;
import com.calverex.smart.ipc.messagecenter.activity.CameraVideoActivity2;
import com.calverex.smart.message.base.activity.message.MessageTabFragment;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. It is final and is the only state, so one instance can be set
     * on any number of views.
     */
    public final int index;
    /**
     * Shared listeners, declared out of numeric order. Index 23 has none here and is reached only
     * by creating one with the public constructor.
     */
    public static final ViewClickDispatcher clickHandler8 = new ViewClickDispatcher(8);
    public static final ViewClickDispatcher clickHandler9 = new ViewClickDispatcher(9);
    public static final ViewClickDispatcher clickHandler10 = new ViewClickDispatcher(10);
    public static final ViewClickDispatcher clickHandler11 = new ViewClickDispatcher(11);
    public static final ViewClickDispatcher clickHandler12 = new ViewClickDispatcher(12);
    public static final ViewClickDispatcher clickHandler13 = new ViewClickDispatcher(13);
    public static final ViewClickDispatcher clickHandler24 = new ViewClickDispatcher(24);
    public static final ViewClickDispatcher clickHandler25 = new ViewClickDispatcher(25);
    public static final ViewClickDispatcher clickHandler26 = new ViewClickDispatcher(26);
    public static final ViewClickDispatcher clickHandler27 = new ViewClickDispatcher(27);
    public static final ViewClickDispatcher clickHandler28 = new ViewClickDispatcher(28);
    public static final ViewClickDispatcher clickHandler29 = new ViewClickDispatcher(29);
    public static final ViewClickDispatcher clickHandler16 = new ViewClickDispatcher(16);
    public static final ViewClickDispatcher clickHandler17 = new ViewClickDispatcher(17);
    public static final ViewClickDispatcher clickHandler18 = new ViewClickDispatcher(18);
    public static final ViewClickDispatcher clickHandler19 = new ViewClickDispatcher(19);
    public static final ViewClickDispatcher clickHandler20 = new ViewClickDispatcher(20);
    public static final ViewClickDispatcher clickHandler21 = new ViewClickDispatcher(21);
    public static final ViewClickDispatcher clickHandler22 = new ViewClickDispatcher(22);
    public static final ViewClickDispatcher clickHandler7 = new ViewClickDispatcher(7);
    public static final ViewClickDispatcher clickHandler6 = new ViewClickDispatcher(6);
    public static final ViewClickDispatcher clickHandler5 = new ViewClickDispatcher(5);
    public static final ViewClickDispatcher clickHandler4 = new ViewClickDispatcher(4);
    public static final ViewClickDispatcher clickHandler3 = new ViewClickDispatcher(3);
    public static final ViewClickDispatcher clickHandler2 = new ViewClickDispatcher(2);
    public static final ViewClickDispatcher clickHandler14 = new ViewClickDispatcher(14);
    public static final ViewClickDispatcher clickHandler15 = new ViewClickDispatcher(15);
    public static final ViewClickDispatcher clickHandler0 = new ViewClickDispatcher(0);
    public static final ViewClickDispatcher clickHandler1 = new ViewClickDispatcher(1);

    /**
     * Any int is accepted. Values that match no case, including negatives and anything above 28,
     * take the default branch.
     */
    public ViewClickDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AddWifiDialog.openWifiSettings(view);
                return;
            // Indices 1 to 5 hand the view to a static method of another class, and that method
            // decides what the click does.
            case 1:
                ImagePreviewAdapter.trackViewClick(view);
                return;
            case 2:
                GroupListActivity.onTipsClick(view);
                return;
            case 3:
                GuideContainerLayout.trackViewClick(view);
                return;
            case 4:
                CameraVideoActivity2.onTrackOnlyClick(view);
                return;
            case 5:
                MessageTabFragment.onViewClick(view);
                return;
            // Indices 6, 9, 10 and 26 to 28 have no action. 9 and 10 break out of the switch and
            // reach the end of the method, which has the same effect as return.
            case 6:
                return;
            case 7:
                ScanHelperUtils.navigateTo("/view/myCutPrice");
                return;
            // Opens the main route with the int extra selectTab set to 0. The other routes pass no
            // extra.
            case 8:
                ScanHelperUtils.navigateToWithInt("/view/main", "selectTab", 0);
                return;
            case 9:
            case 10:
                break;
            // Several indices share a route (11 to 13 the cart, 14 and 16 the coupon list, 17 and
            // 18, 19 and 20, 21 and 22). Changing one case's path leaves its twins on the old one.
            case 11:
                ScanHelperUtils.navigateTo("/view/cart");
                return;
            case 12:
                ScanHelperUtils.navigateTo("/view/cart");
                return;
            case 13:
                ScanHelperUtils.navigateTo("/view/cart");
                return;
            case 14:
                ScanHelperUtils.navigateTo("/view/myCouponList");
                return;
            case 15:
                ScanHelperUtils.navigateTo("/view/searchResult");
                return;
            case 16:
                ScanHelperUtils.navigateTo("/view/myCouponList");
                return;
            case 17:
                ScanHelperUtils.navigateTo("/view/goodsCategoryList");
                return;
            case 18:
                ScanHelperUtils.navigateTo("/view/goodsCategoryList");
                return;
            case 19:
                ScanHelperUtils.navigateTo("/view/myHealthReport");
                return;
            case 20:
                ScanHelperUtils.navigateTo("/view/myHealthReport");
                return;
            case 21:
                ScanHelperUtils.navigateTo("/view/securityCode;");
                return;
            case 22:
                ScanHelperUtils.navigateTo("/view/securityCode;");
                return;
            // Posts an empty string on the community-choice event key, then records two separate
            // analytics events. Each uses a fresh SensorsHelper with one property, tracked under
            // its own event name.
            case 23:
                LiveEventBus.get("event_bus_key_to_community_choice").post("");
                SensorsHelper managementEvent = new SensorsHelper();
                managementEvent.add("health_information_click", "更多");
                managementEvent.track2("HealthManagement");
                SensorsHelper homeEvent = new SensorsHelper();
                homeEvent.add("health_home_click", "健康资讯");
                homeEvent.track2("HealthHome");
                return;
            case 24:
                ScanHelperUtils.navigateTo("/view/qrcodeScan");
                return;
            case 25:
                ScanHelperUtils.navigateTo("/view/user_info_scan");
                return;
            case 26:
            case 27:
            case 28:
                return;
            // Index 29 and any unlisted value, even one out of range, open the smart scale route.
            default:
                ScanHelperUtils.navigateTo("/view/smartScale");
                return;
        }
    }
}
