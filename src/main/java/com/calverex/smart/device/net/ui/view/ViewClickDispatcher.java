package com.calverex.smart.device.net.ui.view;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.gallery.preview.adapter.ImagePreviewAdapter;
import com.calverex.smart.group.activity.GroupListActivity;
import com.calverex.smart.home.GuideContainerLayout;
import com.calverex.smart.ipc.messagecenter.activity.CameraVideoActivity2;
import com.calverex.smart.message.base.activity.message.MessageTabFragment;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketDetailActivity;
import com.belnovia.belnovia.business.bargain.mine.ui.MyCutPriceFragment;
import com.belnovia.belnovia.business.goods.goodslist.coupon.GoodsListCouponModeFragment;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.GoodListPivilegeModeFragment;
import com.belnovia.belnovia.business.goods.search_result.ui.SearchResultGoodsListCouponBottomFragment;
import com.belnovia.belnovia.business.home.ui.HomeCouponAdvertisingDialogFragment;
import com.belnovia.belnovia.business.home.ui.HomeCouponListAdvertisingDialogFragment;
import com.belnovia.belnovia.business.home.ui.HomeFragment;
import com.belnovia.belnovia.business.home.ui.HomeServiceFragment;
import com.belnovia.belnovia.business.maizhenyi.index.ui.MaiZhenMainActivity;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderInputPasswordDialog;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderSettingPasswordDialog;
import com.belnovia.belnovia.business.platformhome.HealthHomeFragment;
import com.belnovia.belnovia.business.platformhome.OldPlatformHomeFragment;
import com.belnovia.belnovia.business.secret.ui.SecretUserInfoExportResultActivity;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.smartscale.MySmartScaleListActivity;

/**
 * One listener class stands in for many click actions. The int given to the constructor picks the
 * branch in onClick, so an index must keep the same meaning wherever it is set.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int index;
    /**
     * The shared instances hold only their index, so one object can be set on any number of views.
     * Index 23 has no shared instance and must be built with the constructor.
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
     * Any int is accepted. An index without its own case, such as 29 or a negative value, falls to
     * the default branch.
     */
    public ViewClickDispatcher(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns except 9 and 10, which break out of the switch. Nothing follows the
        // switch, so they end the same way.
        switch (this.index) {
            case 0:
                AddWifiDialog.openWifiSettings(view);
                return;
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
            case 6:
                int i = AfterMarketDetailActivity.DEFAULT_FLAG;
                return;
            case 7:
                ScanHelperUtils.navigateTo("/view/myCutPrice");
                return;
            case 8:
                int i2 = MyCutPriceFragment.defaultTabType;
                // Opens the main view with the int argument selectTab set to 0.
                ScanHelperUtils.navigateToWithInt("/view/main", "selectTab", 0);
                return;
            case 9:
            // 9 and 10 take the click and do nothing.
            case 10:
                break;
            case 11:
                int i4 = GoodsListCouponModeFragment.TYPE_DEFAULT;
                ScanHelperUtils.navigateTo("/view/cart");
                return;
            case 12:
                int i5 = GoodListPivilegeModeFragment.DEFAULT_MODE;
                ScanHelperUtils.navigateTo("/view/cart");
                return;
            case 13:
                int i6 = SearchResultGoodsListCouponBottomFragment.DEFAULT_FLAG;
                ScanHelperUtils.navigateTo("/view/cart");
                return;
            case 14:
                int i7 = HomeCouponAdvertisingDialogFragment.DEFAULT_VALUE;
                ScanHelperUtils.navigateTo("/view/myCouponList");
                return;
            case 15:
                int i8 = HomeCouponAdvertisingDialogFragment.DEFAULT_VALUE;
                ScanHelperUtils.navigateTo("/view/searchResult");
                return;
            case 16:
                int i9 = HomeCouponListAdvertisingDialogFragment.DEFAULT_VALUE;
                ScanHelperUtils.navigateTo("/view/myCouponList");
                return;
            case 17:
                int i10 = HomeFragment.DEFAULT_INDEX;
                ScanHelperUtils.navigateTo("/view/goodsCategoryList");
                return;
            case 18:
                int i11 = HomeServiceFragment.DEFAULT_POSITION;
                ScanHelperUtils.navigateTo("/view/goodsCategoryList");
                return;
            case 19:
                int i12 = MaiZhenMainActivity.STATE_NONE;
                ScanHelperUtils.navigateTo("/view/myHealthReport");
                return;
            case 20:
                int i13 = MaiZhenMainActivity.STATE_NONE;
                ScanHelperUtils.navigateTo("/view/myHealthReport");
                return;
            case 21:
                int i14 = OrderInputPasswordDialog.INITIAL_VALUE;
                ScanHelperUtils.navigateTo("/view/securityCode;");
                return;
            case 22:
                int i15 = OrderSettingPasswordDialog.DEFAULT_CODE;
                ScanHelperUtils.navigateTo("/view/securityCode;");
                return;
            case 23:
                int i16 = HealthHomeFragment.DEFAULT_INDEX;
                // Any observer of this key receives an empty string. The two tracking events are
                // sent only after this post.
                LiveEventBus.get("event_bus_key_to_community_choice").post("");
                // Each tracked event gets its own helper: the management event is sent first, then
                // the home event.
                SensorsHelper sensorsHelper16 = new SensorsHelper();
                sensorsHelper16.add("health_information_click", "更多");
                sensorsHelper16.track2("HealthManagement");
                SensorsHelper sensorsHelper17 = new SensorsHelper();
                sensorsHelper17.add("health_home_click", "健康资讯");
                sensorsHelper17.track2("HealthHome");
                return;
            case 24:
                int i17 = OldPlatformHomeFragment.NO_FLAG;
                ScanHelperUtils.navigateTo("/view/qrcodeScan");
                return;
            case 25:
                int i18 = SecretUserInfoExportResultActivity.DEFAULT_VALUE10;
                ScanHelperUtils.navigateTo("/view/user_info_scan");
                return;
            // 26 to 28 take the click and do nothing.
            case 26:
            case 27:
            case 28:
                return;
            // This branch catches 29 and every index not listed above, so a new index added
            // without its own case opens the smart scale view.
            default:
                int i22 = MySmartScaleListActivity.DEFAULT_VALUE12;
                ScanHelperUtils.navigateTo("/view/smartScale");
                return;
        }
    }
}
