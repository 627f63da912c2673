/*
 * Packs two captured objects and a kind tag into one object that implements many unrelated
 * callback interfaces, so it can stand in for small closures across sharing, Flutter routing, rate
 * limiting, encrypted databases, cameras, galleries, pickers and message filters. Each callback
 * casts first and second to the types it expects and either acts on them directly or forwards
 * them, with its own arguments, to a static helper. Nothing ties an instance to one interface: the
 * objects given to the constructor decide which callbacks work, and any other callback fails with
 * ClassCastException when it casts. The order screen's onItemClick and onBitmapLoaded form a
 * chain, where an icon click builds a poster and hands a new kind-1 instance back as the bitmap
 * listener.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.facebook.drawee.view.DraweeView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.RateLimit;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.idlefish.flutterboost.Messages;
import com.idlefish.flutterboost.containers.FlutterContainerManager;
import com.idlefish.flutterboost.containers.FlutterViewContainer;
import com.qiyukf.q3_2;
import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardMessage;
import com.tencent.tvs.common.iplist.HostPortProvider;
import com.tencent.tvs.common.iplist.platform.PlatformService;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.device.tiny.business.plug.api.callback.UpdateViewCallback;
import com.calverex.smart.activator.input.wifi.presenter.MatterWifiListPresenter;
import com.calverex.smart.camera.ipccamerasdk.monitor.MonitorClickCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.middleware.widget.ThingMultiCameraView;
import com.calverex.smart.device.info.model.DevInfoModel;
import com.calverex.smart.device.info.sdk.api.DeviceDetailInfoCallback;
import com.calverex.smart.device.info.sdk.bean.DeviceDetailInfo;
import com.calverex.smart.gallery.GalleryPickerAct;
import com.calverex.smart.gallery.fragment.AlbumListFragment;
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools;
import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import com.calverex.smart.message.base.model.nodisturb.NodisturbSwitchModel;
import com.calverex.smart.message.base.model.nodisturb.ThirdIntegrationModel;
import com.calverex.smart.message.base.widget.SecurityMessageFilterContentLayout;
import com.calverex.smart.mlkit.qrcode.activity.CaptureActivity;
import com.calverex.smart.plugin.tunidevicedetailmanager.bean.SubFunctionParams;
import com.calverex.smart.plugin.tunidevicedetailmanager.utils.DispatchSubFunctionUtils;
import com.calverex.smart.scene.condition.weather.detail.SunTimerDialogFragment;
import com.calverex.smart.sdk.api.IThingMatterAvailableWiFiListCallback;
import com.calverex.smart.widget.ThingPicker;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailSharePosterView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;

public final class BoundCallback implements ShareItemClickListener, GoodsDetailSharePosterView.IShareLoadBitmapSuccess, NavigationView.OnNavigationItemSelectedListener, io.reactivex.functions.Predicate, Messages.FlutterRouterApi.Reply, DatabaseErrorHandler, q3_2.a_2, HostPortProvider.FailureListener, IThingMatterAvailableWiFiListCallback, MonitorClickCallback, DeviceDetailInfoCallback, AlbumListFragment.AlbumItemClickListener, ObservableOnSubscribe, ThirdIntegrationModel.IThirdIntegrationCallback, SecurityMessageFilterContentLayout.OnItemClickListener, OnSuccessListener, UpdateViewCallback, ThingPicker.Formatter {
    /**
     * Only onBitmapLoaded and onSuccess branch on kind. Every other
     * method ignores it, so any value works there.
     */
    public final int kind;
    /**
     * First captured object. Its type depends on which callback is invoked, and every method casts
     * it without checking.
     */
    public final Object first;
    /**
     * Second captured object, cast the same way as first. Some callbacks leave it null-tolerant
     * only by never dereferencing it, such as the runnable check in c.
     */
    public final Object second;

    /**
     * Kind 1 shares from CheckGroupOrderActivity. Every other kind treats first as
     * MySpellGroupFragment. Both branches otherwise run the same steps against a different host.
     */
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (this.kind) {
            case 1:
                CheckGroupOrderActivity checkGroupOrderActivity = (CheckGroupOrderActivity) this.first;
                ShareLibBean shareLibBean = (ShareLibBean) this.second;
                // Throws NullPointerException if first is null, before the bean in second is
                // changed.
                Objects.requireNonNull(checkGroupOrderActivity);
                // The same loaded bitmap fills both the thumbnail and the displayed image of the
                // share bean.
                shareLibBean.thumbnail = bitmap;
                shareLibBean.showImage = bitmap;
                ShareViewIcons shareViewIcons = new ShareViewIcons(checkGroupOrderActivity);
                ArrayList<Integer> activityIconTypes = new ArrayList<>();
                activityIconTypes.add(257);
                activityIconTypes.add(258);
                activityIconTypes.add(265);
                shareViewIcons.buildIcons(activityIconTypes);
                ShareBuilder shareBuilder = new ShareBuilder();
                // The activity branch uses the support fragment manager. The fragment branch uses
                // its child fragment manager and builds against its host activity.
                shareBuilder.fragmentManager = checkGroupOrderActivity.getSupportFragmentManager();
                shareBuilder.icons = shareViewIcons;
                shareBuilder.shareBean = shareLibBean;
                shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                // Share results go to a new CheckGroupOrderCallback tagged 3. Item clicks inside
                // this sheet go to IndexedCallback.INSTANCE_0, not back to this class.
                shareBuilder.resultListener = new CheckGroupOrderCallback(checkGroupOrderActivity, 3);
                shareBuilder.itemClickListener = IndexedCallback.INSTANCE_0;
                shareBuilder.build(checkGroupOrderActivity);
                return;
            default:
                MySpellGroupFragment mySpellGroupFragment = (MySpellGroupFragment) this.first;
                ShareLibBean shareLibBean2 = (ShareLibBean) this.second;
                Objects.requireNonNull(mySpellGroupFragment);
                shareLibBean2.thumbnail = bitmap;
                shareLibBean2.showImage = bitmap;
                ShareViewIcons shareViewIcons2 = new ShareViewIcons(mySpellGroupFragment.getActivity());
                ArrayList<Integer> fragmentIconTypes = new ArrayList<>();
                fragmentIconTypes.add(257);
                fragmentIconTypes.add(258);
                fragmentIconTypes.add(265);
                shareViewIcons2.buildIcons(fragmentIconTypes);
                ShareBuilder shareBuilder2 = new ShareBuilder();
                shareBuilder2.fragmentManager = mySpellGroupFragment.getChildFragmentManager();
                shareBuilder2.icons = shareViewIcons2;
                shareBuilder2.shareBean = shareLibBean2;
                shareBuilder2.mediaType = SnsMediaType.TYPE_IMAGE;
                // The fragment branch pairs a MySpellGroupFailureObserver tagged 3 with
                // IndexedCallback.INSTANCE_1 as its item listener.
                shareBuilder2.resultListener = new MySpellGroupFailureObserver(mySpellGroupFragment, 3);
                shareBuilder2.itemClickListener = IndexedCallback.INSTANCE_1;
                shareBuilder2.build(mySpellGroupFragment.getActivity());
                return;
        }
    }

    /**
     * Runs the runnable in second only when FlutterContainerManager.d().c() yields a non-null
     * container whose getUniqueId() is == to the String in first. A null runnable is skipped, and
     * nothing is reported either way.
     */
    @Override
    public final void c() {
        String uniqueId = (String) this.first;
        Runnable runnable = (Runnable) this.second;
        FlutterViewContainer container = FlutterContainerManager.d().c();
        boolean isCurrent = true;
        if (!(container != null && container.getUniqueId() == uniqueId)) {
            isCurrent = false;
        }
        if (isCurrent && runnable != null) {
            runnable.run();
        }
    }

    /**
     * Only icon type 264 acts; any other type returns after the null check. The poster gets the
     * goods bean from second. Once its bitmap is ready, it calls onBitmapLoaded on a new instance
     * with kind 1, which opens the activity's share sheet with a fresh ShareLibBean.
     */
    @Override
    public final void onItemClick(View view, int iconType) {
        CheckGroupOrderActivity checkGroupOrderActivity = (CheckGroupOrderActivity) this.first;
        GoodsDetailBean goodsDetailBean = (GoodsDetailBean) this.second;
        Objects.requireNonNull(checkGroupOrderActivity);
        if (iconType == 264) {
            ShareLibBean shareLibBean = new ShareLibBean();
            GoodsDetailSharePosterView.Builder builder = new GoodsDetailSharePosterView.Builder();
            builder.goodsDetail = goodsDetailBean;
            // This dereferences shareBean, so it must be set before the share sheet can deliver
            // item 264. If it is still null, this line throws.
            builder.qrCode = checkGroupOrderActivity.shareBean.getMpQrcode();
            builder.show(checkGroupOrderActivity, new BoundCallback(checkGroupOrderActivity, shareLibBean, 1));
        }
    }

    /**
     * Forwards to the static b with the view holder from first and the card bean from second,
     * followed by the two beans passed in.
     */
    @Override
    public final void a(CardMessageAttachment.CardBean cardBean, CardMessageAttachment.CardDataBean cardDataBean) {
        MsgViewHolderCardMessage.b((MsgViewHolderCardMessage) this.first, (CardMessageAttachment.CardBean) this.second, cardBean, cardDataBean);
    }

    @Override
    public final boolean test(Object obj) {
        // first and second are a rate limiter and its limit, and the argument is a counter.
        RateLimiterClient rateLimiterClient = (RateLimiterClient) this.first;
        RateLimit rateLimit = (RateLimit) this.second;
        RateLimitProto.Counter counter = (RateLimitProto.Counter) obj;
        // A gap equal to rateLimit.d() is not expired. Example: now 10000, counter.e() 4000 and
        // d() 5000 give 6000 > 5000, so the counter is expired and the test passes whatever its
        // count.
        boolean expired = rateLimiterClient.b.now() - counter.e() > rateLimit.d();
        // A counter that has not expired passes only while counter.f() is strictly below
        // rateLimit.b(). With b() = 3, values 0 to 2 pass and 3 fails.
        if (expired || counter.f() < rateLimit.b()) {
            return true;
        }
        return false;
    }

    /**
     * The argument order is (first, second, kind), as in new BoundCallback(activity, bean, 1).
     */
    public BoundCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * On subscription, hands the String in first, the DraweeView in second and the emitter to
     * DeviceLocalAlbumTools.
     */
    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        DeviceLocalAlbumTools.Companion.emitLoadImage((String) this.first, (DraweeView) this.second, observableEmitter);
    }

    /**
     * Forwards the failed domain to HostPortProvider with the provider and platform service
     * captured here.
     */
    @Override
    public final void onFailure(String domain) {
        HostPortProvider.accessFindNewCandidate((HostPortProvider) this.first, (PlatformService) this.second, domain);
    }

    /**
     * SQLCipher calls this when it finds a database corrupt. It forwards the encrypted database
     * wrapper, the String in second and the failing database.
     */
    @Override
    public final void onCorruption(SQLiteDatabase sQLiteDatabase) {
        com.qiyukf.nimlib.database.encrypt.EncryptedDatabase.deleteDatabaseFiles((com.qiyukf.nimlib.database.encrypt.EncryptedDatabase) this.first, (String) this.second, sQLiteDatabase);
    }

    /**
     * Forwards the click with the multi-camera view and the monitor view it belongs to.
     */
    @Override
    public final void onClick() {
        ThingMultiCameraView.onMonitorClick((ThingMultiCameraView) this.first, (ThingCameraView.MonitorView) this.second);
    }

    /**
     * Forwards the detail result with the model and the String captured in second.
     */
    @Override
    public final void onDeviceDetailInfoResult(DeviceDetailInfo deviceDetailInfo) {
        DevInfoModel.dispatchDeviceDetail((DevInfoModel) this.first, (String) this.second, deviceDetailInfo);
    }

    /**
     * Kind 25 routes to NodisturbSwitchModel with the list in second. Every other kind treats
     * first as a BarcodeScanner and second as CaptureActivity. Both paths cast the result to List,
     * so a result of another type throws.
     */
    @Override
    public final void onSuccess(Object obj) {
        if (this.kind != 25) {
            CaptureActivity.onPicBarcodes((BarcodeScanner) this.first, (CaptureActivity) this.second, (List) obj);
            return;
        }
        NodisturbSwitchModel.onThirdIntegrationTypes((NodisturbSwitchModel) this.first, (List) this.second, (List) obj);
    }

    /**
     * Returns NavigationUI's result, which is true only when the item matched a destination and
     * navigation succeeded. A false return leaves the item unselected in the NavigationView.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.onNavDestinationSelected(menuItem, (NavController) this.first);
    }

    /**
     * Passes the Function1 from second ahead of the Wi-Fi list, so the presenter can deliver its
     * outcome to that function.
     */
    @Override
    public final void onMatterDeviceAvailableWiFiList(List list) {
        ((MatterWifiListPresenter) this.first).onAvailableWiFiList((Function1) this.second, list);
    }

    /**
     * The second object is itself an OnItemClickListener, so this callback relays the click to
     * another listener through the layout's helper.
     */
    @Override
    public final void onItemClick(int viewType, int position, SecurityFilterItemBean securityFilterItemBean) {
        SecurityMessageFilterContentLayout.dispatchItemClick((SecurityMessageFilterContentLayout) this.first, (SecurityMessageFilterContentLayout.OnItemClickListener) this.second, viewType, position, securityFilterItemBean);
    }

    /**
     * Forwards the enabled flag with the sub-function parameters and context captured at
     * construction.
     */
    @Override
    public final void update(boolean enabled) {
        DispatchSubFunctionUtils.onSubFunctionUpdated((SubFunctionParams) this.first, (TUNIContext) this.second, enabled);
    }

    /**
     * Forwards the chosen bucket id and display name with the activity and the album fragment that
     * raised the click.
     */
    @Override
    public final void onItemClick(String bucketId, String bucketDisplayName) {
        GalleryPickerAct.onAlbumSelected((GalleryPickerAct) this.first, (AlbumListFragment) this.second, bucketId, bucketDisplayName);
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so formatting
     * only works while it is attached. The String in second is passed through as the last format
     * argument.
     */
    @Override
    public final String format(int value) {
        SunTimerDialogFragment fragment = (SunTimerDialogFragment) this.first;
        return fragment.timerFormat(fragment.requireContext(), value, (String) this.second);
    }
}
