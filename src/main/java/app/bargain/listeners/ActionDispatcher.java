/*
 * Lets one class stand in for many callback interfaces: the shared constants ACTION_0 to ACTION_29
 * each carry a fixed actionId, and callers register one of them as a share-item, tourist-login,
 * server-failure, server-complete or video-status listener. Three of the five callbacks switch on
 * actionId to pick a branch, while onComplete and onStateChanged behave the same for every id.
 * Instances hold only the final actionId, so one constant can be registered in several places at
 * once. Only onActionComplete navigates or records analytics; onFailure2 writes to the debug log
 * for a few ids.
 */
package app.bargain.listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.orhanobut.logger.Logger;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceActivity;
import com.belnovia.belnovia.business.classification.ui.ClassificationFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.ui.GoodsDetaileAdditionFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.unefficacy.ui.GoodsDetailUnefficacyActivity;
import com.belnovia.belnovia.business.goods.goodslist.ui.GoodsListActivity;
import com.belnovia.belnovia.business.goods.search_result.ui.SearchResultFilterFragment;
import com.belnovia.belnovia.business.goods.search_result.ui.SearchResultShopListFragment;
import com.belnovia.belnovia.business.home.ui.HomeSmartKitchenFragment;
import com.belnovia.belnovia.business.icstore.ui.IcStoreActivity;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;
import com.belnovia.belnovia.business.pay.paycomplete.ui.PayCompleteActivity;
import com.belnovia.belnovia.business.platformhome.HealthHomeFragment;
import com.belnovia.belnovia.business.platformhome.OldPlatformHomeFragment;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.spellgroup.detail.ui.MySpellGroupDetailActivity;
import com.belnovia.belnovia.widget.floatingview.FloatingView;

public final class ActionDispatcher implements
        ShareItemClickListener,
        TouristLoginEventKey.IActionCompleteObserver,
        BaseViewModel.IServerFailureObserver,
        AliyunVodPlayerView.VideoPlayStatuChangeListener, BaseViewModel.IServerCompleteObserver {
    // Selects which callback behaviour this shared instance runs
    public final int actionId;

    /**
     * Public, so an id outside 0 to 29 can still be made; any id no case matches falls to the
     * default branch of each switch.
     */
    public ActionDispatcher(int actionId) {
        this.actionId = actionId;
    }

    /**
     * Behaviour depends on actionId alone, so two instances with the same id act the same, and
     * these thirty constants give one shared instance per id from 0 through 29.
     */
    public static final ActionDispatcher ACTION_0 = new ActionDispatcher(0);
    public static final ActionDispatcher ACTION_1 = new ActionDispatcher(1);
    public static final ActionDispatcher ACTION_2 = new ActionDispatcher(2);
    public static final ActionDispatcher ACTION_3 = new ActionDispatcher(3);
    public static final ActionDispatcher ACTION_4 = new ActionDispatcher(4);
    public static final ActionDispatcher ACTION_5 = new ActionDispatcher(5);
    public static final ActionDispatcher ACTION_6 = new ActionDispatcher(6);
    public static final ActionDispatcher ACTION_7 = new ActionDispatcher(7);
    public static final ActionDispatcher ACTION_8 = new ActionDispatcher(8);
    public static final ActionDispatcher ACTION_9 = new ActionDispatcher(9);
    public static final ActionDispatcher ACTION_10 = new ActionDispatcher(10);
    public static final ActionDispatcher ACTION_11 = new ActionDispatcher(11);
    public static final ActionDispatcher ACTION_12 = new ActionDispatcher(12);
    public static final ActionDispatcher ACTION_13 = new ActionDispatcher(13);
    public static final ActionDispatcher ACTION_14 = new ActionDispatcher(14);
    public static final ActionDispatcher ACTION_15 = new ActionDispatcher(15);
    public static final ActionDispatcher ACTION_16 = new ActionDispatcher(16);
    public static final ActionDispatcher ACTION_17 = new ActionDispatcher(17);
    public static final ActionDispatcher ACTION_18 = new ActionDispatcher(18);
    public static final ActionDispatcher ACTION_19 = new ActionDispatcher(19);
    public static final ActionDispatcher ACTION_20 = new ActionDispatcher(20);
    public static final ActionDispatcher ACTION_21 = new ActionDispatcher(21);
    public static final ActionDispatcher ACTION_22 = new ActionDispatcher(22);
    public static final ActionDispatcher ACTION_23 = new ActionDispatcher(23);
    public static final ActionDispatcher ACTION_24 = new ActionDispatcher(24);
    public static final ActionDispatcher ACTION_25 = new ActionDispatcher(25);
    public static final ActionDispatcher ACTION_26 = new ActionDispatcher(26);
    public static final ActionDispatcher ACTION_27 = new ActionDispatcher(27);
    public static final ActionDispatcher ACTION_28 = new ActionDispatcher(28);
    public static final ActionDispatcher ACTION_29 = new ActionDispatcher(29);

    @Override
    public void onItemClick(View view, int position) {
        // Only id 0 is singled out here; every other id falls to the default branch, including ids
        // that have their own cases in the other callbacks.
        switch (actionId) {
            case 0:
                int cutPriceIndex = ContinueCutPriceActivity.DEFAULT_VALUE6;
                break;

            default:
                int spellGroupIndex = MySpellGroupDetailActivity.DEFAULT_VALUE;
                break;
        }
    }

    @Override
    public void onComplete() {
        // Ignores actionId, so every instance runs this identically; it only reads a result
        // constant into a local.
        @SuppressWarnings("unused")
        int result = IcStoreActivity.RESULT_SUCCESS;
    }

    @SuppressWarnings("all")
    @Override
    public void onActionComplete() {
        // Worked cases: ids 1 and 17 open the cart; ids 19 and 26 and any id not listed, such as 0
        // or 29, open the message center; ids 20 and 27 are the only ones that also record
        // analytics events.
        switch (actionId) {
            case 1:
                RouteHelper.open("/view/cart");
                break;
            case 17:
                RouteHelper.open("/view/cart");
                break;
            case 20:
                // Navigation runs first, then two events are tracked, each with its own
                // SensorsHelper: a bare RightArrowClick, then enterZJ, which has the entrance
                // property added before track2.
                ARouter.getInstance().build("/view/smartHouse").navigation();
                new SensorsHelper().track2("RightArrowClick");
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("entrance", "智家");
                sensorsHelper.track2("enterZJ");
                break;
            case 19:
                RouteHelper.open("/view/messageCenter");
                break;
            case 27:
                // The order is the reverse of case 20: the HealthHome event with its
                // health_home_click property is tracked before the task center opens, and the task
                // center gets the int extra task_tab set to 1.
                SensorsHelper sensorsHelper27 = new SensorsHelper();
                sensorsHelper27.add("health_home_click", "累计记录");
                sensorsHelper27.track2("HealthHome");

                ARouter.getInstance().build("/view/taskCenter")
                        .withInt("task_tab", 1).navigation();
                break;
            case 26:
                RouteHelper.open("/view/messageCenter");
                break;
            default:
                RouteHelper.open("/view/messageCenter");
                break;
        }
    }

    @Override
    public void onFailure2(Throwable throwable, int code, String msg) {
        // Ids 4, 5 and 6 pass the server message to Logger.d; the other listed ids and the default
        // branch only read a constant from a screen class into a local and produce no log output.
        switch (actionId) {
            case 8:
                int unefficacyValue = GoodsDetailUnefficacyActivity.DEFAULT_VALUE9;
                break;
            case 2:
                int position = ClassificationFragment.DEFAULT_POSITION;
                break;
            case 5:
                Logger.d(msg);
                break;
            case 6:
                Logger.d(msg);
                break;
            case 9:
                int listIndex = GoodsListActivity.DEFAULT_FLAG;
                break;
            case 10:
                // listIndex is declared under case 9, but every case shares the switch block's
                // scope, so cases 10 to 13 assign it without declaring it again; value, declared
                // under case 14, and kitchenFlag, declared under case 18, are reused the same way
                // by the cases after them.
                listIndex = GoodsListActivity.DEFAULT_FLAG;
                break;
            case 11:
                listIndex = GoodsListActivity.DEFAULT_FLAG;
                break;
            case 12:
                listIndex = GoodsListActivity.DEFAULT_FLAG;
                break;
            case 13:
                listIndex = GoodsListActivity.DEFAULT_FLAG;
                break;
            case 15:
                final int filterType = SearchResultFilterFragment.defaultFilter;
                break;
            case 14:
                int value = SearchResultFilterFragment.defaultFilter;
                break;
            case 16:
                value = SearchResultShopListFragment.NO_VALUE;
                break;
            case 3:
                value = GoodsDetaileAdditionFragment.DEFAULT_POSITION;
                break;
            case 4:
                value = GoodsDetaileAdditionFragment.DEFAULT_POSITION;
                Logger.d(msg);
                break;
            case 18:
                String kitchenFlag = HomeSmartKitchenFragment.NO_FLAG_VALUE;
                break;
            case 21:
                kitchenFlag = HomeSmartKitchenFragment.NO_FLAG_VALUE;
                break;
            case 23:
                value = PayCompleteActivity.NO_ERROR_CODE;
                break;
            case 24:
                int curPos3 = HealthHomeFragment.DEFAULT_INDEX;
                break;
            default:
                int curPos2 = OldPlatformHomeFragment.NO_FLAG;
                break;
        }
    }

    @Override
    public void onStateChanged(int lastState, int currentState) {
        // Ignores both actionId and lastState: only a report whose new state equals 6 dismisses
        // the view returned by FloatingView.get(), and any other transition does nothing.
        if (currentState == 6) {
            FloatingView.get().dismiss();
        }
    }
}
