/*
 * Adapts many single-method listener and callback interfaces onto one final class, so one instance
 * can be passed wherever any of those interfaces is expected. Each instance captures a receiver in
 * obj and, for interfaces shared by several callers, an int kind. A callback method casts obj to
 * the type it expects and forwards its arguments to that receiver's own method or to a static
 * helper that takes the receiver. Only the methods containing a switch read kind, and the same
 * kind values appear in several of those methods, so a kind only has meaning together with the
 * callback that reads it. The dispatcher itself holds no mutable state; every change it causes
 * happens in the receivers.
 */
package com.luck.picture.lib.camera;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Network;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.idlefish.flutterboost.FlutterBoost;
import com.luck.picture.lib.camera.listener.ClickListener;
import com.tencent.ai.tvs.tskm.TVSTSKM;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.tskm.internal.UniAccessClient;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.device.base.info.activity.IconChooseActivity;
import com.calverex.device.base.info.adapter.IconChooseAdapter;
import com.calverex.device.base.info.api.custom.callback.IUpdateDevImageCallBack;
import com.calverex.device.base.info.viewmodel.DevEditViewModel;
import com.calverex.evaluation.activity.EvaluationDeviceActivity;
import com.calverex.evaluation.adapter.EvaluationChooseAdapter;
import com.calverex.share.api.ShareInternationalCallback;
import com.calverex.smart.activator.device.discover.activity.ThingDeviceDiscoverActivity;
import com.calverex.smart.activator.device.guide.ui.fragment.DeviceResetFullModeFragment;
import com.calverex.smart.activator.device.guide.ui.fragment.DeviceResetStepModeFragment;
import com.calverex.smart.activator.home.entrance.autoscan.action.AutoScanActionDispatcher;
import com.calverex.smart.activator.home.entrance.autoscan.fragment.AutoScanFragment;
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanBleSearchErrorUIDelegate;
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanDevListUIDelegate;
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanDevResultViewHolder;
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanFailureUIDelegate;
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanFailureViewHolder;
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanSearchingTitleUIDelegate;
import com.calverex.smart.activator.home.entrance.autoscan.items.BleSearchFailureViewHolder;
import com.calverex.smart.activator.home.entrance.autoscan.items.SearchingTitleViewHolder;
import com.calverex.smart.activator.search.result.ui.fragment.BlueScanNotFindTipFragment;
import com.calverex.smart.activator.search.result.ui.fragment.DeviceNotFoundFragment;
import com.calverex.smart.activator.ui.kit.adapter.ChooseConfigGatewayAdatper;
import com.calverex.smart.activator.ui.kit.dialog.ConfigGatewayDialog;
import com.calverex.smart.activator.ui.kit.inter.IUrlResponse;
import com.calverex.smart.activator.ui.kit.utils.VideoDownLoadManager;
import com.calverex.smart.activator.ui.kit.viewutil.VideoPlayView;
import com.calverex.smart.activator.ui.kit.widgets.DialogBleTip;
import com.calverex.smart.android.ble.api.BleRssiListener;
import com.calverex.smart.android.ble.api.IGetCustomLocationWeather;
import com.calverex.smart.android.common.connecthelper.WiFiBroadcastReceiver;
import com.calverex.smart.android.common.connecthelper.WifiConnectHelper;
import com.calverex.smart.android.common.scanhelper.IWifiScanResult;
import com.calverex.smart.android.common.scanhelper.SmartWifiScanManager;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.manage_accessories.ManageAccessorAdaptor;
import com.calverex.smart.manage_accessories.ManageAccessoriesActivity;
import com.calverex.smart.map.ui.MapActivity;
import com.calverex.smart.message.base.activity.message.MessageTabFragment;
import com.calverex.smart.message.base.activity.nodisturb.NoDisturbMoreSettingActivity;
import com.calverex.smart.message.base.lifecycle.model.MessageContainerModel;
import com.calverex.smart.message.base.model.nodisturb.NodisturbSwitchModel;
import com.calverex.smart.message.base.model.nodisturb.PushStatusModel;
import com.calverex.smart.message.base.model.nodisturb.ThirdIntegrationModel;
import com.calverex.smart.messagepush.impl.MessagePushImpl;
import com.calverex.smart.messagepush.sport.SportManagerServiceImpl;
import com.calverex.smart.messagepush.sport.StepManager;
import com.calverex.smart.panel.usecase.panelmore.data.source.BasePanelMoreSource;
import com.calverex.smart.panel.usecase.panelmore.interactor.OffLineInteractor;
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.calverex.smart.plugin.tuniaiassistantmanager.TUNIAIAssistantManager;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.MyMessageData;
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.AIServiceManager;
import com.calverex.smart.plugin.tunisharemanager.TUNIShareManager;
import com.calverex.smart.rnplugin.trctpublicblebeaconmanager.manager.BeaconFenceManager;
import com.calverex.smart.scene.action.delay.DelayActivity;
import com.calverex.smart.scene.action.linkage.LinkageTypeListActivity;
import com.calverex.smart.scene.condition.position.ChooseCityActivity;
import com.calverex.smart.scene.condition.timer.TimerActivity;
import com.calverex.smart.scene.condition.weather.WeatherListActivity;
import com.calverex.smart.scene.construct.guide.ConstructActionFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment;
import com.calverex.smart.scene.home.sort.SceneManageItemTouchHelper;
import com.calverex.smart.scene.recommend.dialog.RecommendDialogFragment;
import com.calverex.smart.scene.record.list.SceneLogsActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.calverex.smart.uispec.list.plug.text.TextBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.calverex.smart.uispecs.component.tab.PagerTab;
import com.calverex.smart.widget.ThingPicker;
import com.calverex.stencil.adapter.MenuList2Adapter;
import com.calverex.stencil.bean.MenuBean;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketEditAddressActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.WriteLogisticsActivity;
import com.belnovia.belnovia.business.brand.ui.HanWeiGoodsListActivity;
import com.belnovia.belnovia.business.community.CommunityListFragment;
import com.belnovia.belnovia.business.deposit.ui.DepositPreSaleActivity;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.ui.FiltratePopupWindow;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterChannel;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterTemperatureChannel;
import com.belnovia.belnovia.widget.inputview.SelectSingleView;
import com.belnovia.belnovia.widget.stepview.HorizontalStepView;
import com.belnovia.belnovia.widget.stepview.HorizontalStepViewIndicator;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.util.ViewUtils;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.io.input.UncheckedFilterInputStream;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

/**
 * Shared implementation of many single-method callbacks: {@code kind} selects the target
 * where one interface serves several callers, {@code obj} holds the captured receiver.
 */
public final class CallbackDispatcher implements ClickListener,
        TVSTSKM.TSKMCallback, IconChooseAdapter.ItemClickListener, IUpdateDevImageCallBack,
        EvaluationChooseAdapter.EvaluationChooseAdapterListener, OnApplyWindowInsetsListener, CheckBoxWithAnim.OnCheckedChangeListener,
        IUrlResponse, OnTextItemClickListener, IOperator<RecyclerView.ViewHolder>, DialogBleTip.OnPermissionItemClick,
        DeviceNotFoundFragment.DeviceStateClick, ChooseConfigGatewayAdatper.OnItemClickListener,
        VideoDownLoadManager.VideoCallBackListener, WiFiBroadcastReceiver.INetConnectResultCallback, IWifiScanResult,
        ManageAccessorAdaptor.OnItemDeleteClickListener, LimitTimeCallBack, PagerTab.OnItemTabClickListener,
        MenuList2Adapter.OnSwitchButtonCheckedListener, ThirdIntegrationModel.IThirdIntegrationCallback,
        PushStatusModel.IPushStatusCallback, IGetCustomLocationWeather, StepManager.Callback,
        OffLineInteractor.OffLineStatusCallback, AIServiceManager.OnMessageListener, ShareInternationalCallback,
        BleRssiListener, ThingPicker.OnValueChangeListener, ActivityResultCallback, OnRefreshListener,
        OnItemStateChangedListener, SwipeRefreshLayout.OnRefreshListener, FlutterBoost.Callback,
        SelectSingleView.OnClickRightListener, BaseViewModel.IServerFailureObserver,
        FiltratePopupWindow.IFiltratePopupWindowConfBtnClicklistener,
        HorizontalStepViewIndicator.OnDrawIndicatorListener, Predicate,
        ViewUtils.ViewVisitor, IOSupplier, IOTriFunction, IOTriConsumer {
    // Selects the branch in the callbacks that switch on it. Every switch sends unmatched values
    // to its default branch, so an unknown kind is never rejected but treated as the default
    // receiver type.
    public final int kind;
    // Captured receiver, cast on each call to whatever type the invoked callback expects. A
    // mismatch throws ClassCastException when the callback fires, not at construction, and a null
    // obj throws NullPointerException wherever a method is called on it directly.
    public final Object obj;

    // Stores both values without checks, so matching kind to obj is the caller's rule: kind 26
    // must come with a WriteLogisticsActivity for onFailure2, and kind 16 with a TimerActivity for
    // onActivityResult but with a DeviceResetFullModeFragment for onCheckedChanged.
    public CallbackDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final void onClick() {
        // Takes no arguments, so the whole action lives in the static helper, which receives the
        // captured fragment.
        BlueScanNotFindTipFragment.showHelpPage((BlueScanNotFindTipFragment) this.obj);
    }

    @Override
    public final Object apply(final Object buffer, final Object offset, final Object length) throws IOException {
        // Reads up to length bytes into buffer starting at index offset and returns the count
        // boxed as an Integer, or -1 at end of file as RandomAccessFile.read does. A null offset
        // or length fails on unboxing before any read, and IOException passes through to the
        // caller.
        return ((RandomAccessFile) this.obj).read((byte[]) buffer, ((Integer) offset).intValue(), ((Integer) length).intValue());
    }

    // Writes length bytes of buffer from offset through the unchecked stream, which reports I/O
    // failures as UncheckedIOException, so this method declares no IOException.
    @Override
    public final void accept(final Object buffer, final Object offset, final Object length) {
        ((UncheckedFilterOutputStream) this.obj).write((byte[]) buffer, (Integer) offset, (Integer) length);
    }

    @Override
    public final void callback(final int code, final String message) {
        // Hands the share result code and message, with the captured channel callback, to a static
        // reporter; the code is not translated here.
        TUNIShareManager.reportShareResult((ITUNIChannelCallback) this.obj, code, message);
    }

    @Override
    public final boolean c(final View view) {
        // obj must be a Class array here. The view matches when it is an instance of any listed
        // type, subclasses included, because isInstance is used rather than an exact class
        // comparison.
        final Class[] viewTypes = (Class[]) this.obj;
        boolean found;
        // Linear scan that stops at the first match: with types {TextView, Button}, a Button
        // matches TextView at index 0 and returns true. An empty array returns false without
        // testing the view, and a null view is never an instance, so it also yields false.
        int i = 0;
        while (true) {
            if (i >= viewTypes.length) {
                found = false ;
                break;
            } else if (viewTypes[i].isInstance(view)) {
                found = true ;
                break;
            } else {
                i++;
            }
        }
        return found;
    }

    public final void g(FlutterEngine flutterEngine) {
        // obj must be the App. Both channels are built on the engine's Dart executor, and this
        // method keeps no reference to either instance.
        App app = (App) this.obj;
        App instance = App.instance;
        // Throws NullPointerException before either channel is created when obj is null.
        Objects.requireNonNull(app);
        // Only this channel receives the App; the temperature channel gets just the executor.
        new NativeFlutterChannel(flutterEngine.getDartExecutor(), app);
        new NativeFlutterTemperatureChannel(flutterEngine.getDartExecutor());
    }

    // kinds 11 to 13 build streams from the captured builders, and any other value builds an
    // UncheckedFilterReader. A null builder throws NullPointerException before any stream is
    // created.
    @Override
    public final Object get() throws IOException {
        switch (this.kind) {
            case 11:
                return ((CharSequenceInputStream.Builder) this.obj).get();
            case 12:
                return ((UncheckedBufferedReader.Builder) this.obj).get();
            case 13:
                return ((UncheckedFilterInputStream.Builder) this.obj).get();
            default:
                return ((UncheckedFilterReader.Builder) this.obj).get();
        }
    }

    @Override
    public final void onConfirm(List list, String startPrice, String endPrice, boolean reset) {
        // Applies the filter popup's confirmation to the captured goods list screen.
        HanWeiGoodsListActivity hanWeiGoodsListActivity = (HanWeiGoodsListActivity) this.obj;
        int defaultValue = HanWeiGoodsListActivity.DEFAULT_VALUE;
        Objects.requireNonNull(hanWeiGoodsListActivity);
        // A reset ignores the passed list and prices: it empties the category ids and both prices,
        // goes back to page 1 and reloads unconditionally.
        if (reset) {
            hanWeiGoodsListActivity.request.getCategoryId().clear();
            hanWeiGoodsListActivity.request.setStartPrice("");
            hanWeiGoodsListActivity.request.setEndPrice("");
            hanWeiGoodsListActivity.page = 1;
            hanWeiGoodsListActivity.loadData();
            return;
        }
        // Reload only when the chosen filter differs from the current request
        boolean changed = false;
        // When every price and category on both sides is empty (null and empty strings both count
        // as empty), nothing is compared and no reload happens, so a null price against an empty
        // string never counts as a change at this point.
        if (!TextUtils.isEmpty(startPrice) || !TextUtils.isEmpty(hanWeiGoodsListActivity.request.getStartPrice()) || !TextUtils.isEmpty(endPrice) || !TextUtils.isEmpty(hanWeiGoodsListActivity.request.getEndPrice()) || list.size() != 0 || hanWeiGoodsListActivity.request.getCategoryId().size() != 0) {
            // Chosen category ids are boxed as Integer so they compare with the ids already held
            // in the request.
            ArrayList arrayList = new ArrayList();
            for (GoodsFilterListBean.CategoryBean categoryBean : (List<GoodsFilterListBean.CategoryBean>) list) {
                arrayList.add(Integer.valueOf(categoryBean.getId()));
            }
            // Categories compare as sets through containsAll in both directions, which ignores
            // order and duplicates: current [3,5] against chosen [5,3] is unchanged, while [3,5]
            // against [3] differs. Prices use TextUtils.equals, so once the gate above is passed,
            // a null and an empty string do count as different.
            if (!TextUtils.equals(startPrice, hanWeiGoodsListActivity.request.getStartPrice()) || !TextUtils.equals(endPrice, hanWeiGoodsListActivity.request.getEndPrice()) || !hanWeiGoodsListActivity.request.getCategoryId().containsAll(arrayList) || !arrayList.containsAll(hanWeiGoodsListActivity.request.getCategoryId())) {
                changed = true;
            }
        }
        if (changed) {
            // Rebuilds the request's category ids from the chosen list in its order instead of
            // reusing arrayList.
            hanWeiGoodsListActivity.request.getCategoryId().clear();
            for (GoodsFilterListBean.CategoryBean categoryBean : (List<GoodsFilterListBean.CategoryBean>) list) {
                hanWeiGoodsListActivity.request.getCategoryId().add(Integer.valueOf(categoryBean.getId()));
            }
            // Both the screen's page counter and the request's page go back to 1 before the
            // reload, so results for the new filter start from the first page.
            hanWeiGoodsListActivity.page = 1;
            hanWeiGoodsListActivity.request.setPage(1);
            hanWeiGoodsListActivity.request.setStartPrice(startPrice);
            hanWeiGoodsListActivity.request.setEndPrice(endPrice);
            hanWeiGoodsListActivity.loadData();
        }
    }

    @Override
    public final void onFailure2(final Throwable th, final int code, final String message) {
        // Serves several failure observers. No branch reads th or code; the two activity branches
        // show the message, and the community list ignores it and only ends its loading state.
        switch (this.kind){
            case 26: {
                BaseActivity writeLogisticsActivity = (WriteLogisticsActivity) this.obj;
                int defaultIndex = WriteLogisticsActivity.DEFAULT_INDEX;
                // Hides the loading indicator before the toast appears.
                writeLogisticsActivity.hideCommonLoading();
                writeLogisticsActivity.showToast(message);
                return;
            }
            case 28: {
                CommunityListFragment communityListFragment = (CommunityListFragment) this.obj;
                int defaultPage = CommunityListFragment.DEFAULT_PAGE;
                communityListFragment.onLoadFinished();
                // Ends both the list's own loading state and the refresh layout's refresh.
                communityListFragment.refreshLayout.finishRefresh();
                return;
            }
            default: {
                BaseActivity depositPreSaleActivity = (DepositPreSaleActivity) this.obj;
                int defaultType = DepositPreSaleActivity.DEFAULT_TYPE;
                // This branch only shows the toast; no loading indicator is hidden here.
                depositPreSaleActivity.showToast(message);
                return;
            }
        }
    }

    @Override
    public final void onResult(boolean success, int rssi) {
        // Forwards the RSSI reading and its success flag, together with the captured device bean,
        // to a static dispatcher.
        BeaconFenceManager.dispatchBeaconSignal((DeviceBean) this.obj, success, rssi);
    }

    // Casts the untyped result to List and forwards it to the captured scan manager; a result that
    // is not a List throws ClassCastException.
    @Override
    public final void onResult(Object result) {
        ((SmartWifiScanManager) this.obj).dispatch((List) result);
    }

    @Override
    public final void ifHitTimeLimit(boolean hit) {
        // kind 1 routes to the map screen's handler; every other kind assumes a
        // ChooseCityActivity.
        switch (this.kind){
            case 1:
                ((MapActivity) this.obj).handleLimitTimeCallBack(hit);
                break;
            default:
                ChooseCityActivity.onLimitTimeCallBack((ChooseCityActivity) this.obj, hit);
                break;
        }
    }

    @Override
    public final void listenerBind(RecyclerView.ViewHolder viewHolder) {
        // On every bind the delegate is asked for its operator, which then receives the holder
        // cast to that delegate's own holder type. Kinds 20 to 22 pick three delegates, and any
        // other kind picks the searching-title delegate.
        switch (this.kind){
            case 20:
                ((IOperator) ((AutoScanBleSearchErrorUIDelegate) this.obj).generateOperator()).listenerBind((BleSearchFailureViewHolder) viewHolder);
                break;
            case 21:
                ((IOperator) ((AutoScanDevListUIDelegate) this.obj).generateOperator()).listenerBind((AutoScanDevResultViewHolder) viewHolder);
                break;
            case 22:
                ((IOperator) ((AutoScanFailureUIDelegate) this.obj).generateOperator()).listenerBind((AutoScanFailureViewHolder) viewHolder);
                break;
            default:
                ((IOperator) ((AutoScanSearchingTitleUIDelegate) this.obj).generateOperator()).listenerBind((SearchingTitleViewHolder) viewHolder);
                break;
        }
    }

    @Override
    public final void offLineStatus(boolean offline) {
        // kind 8 goes to the panel source's static handler. Otherwise obj is itself an
        // OffLineStatusCallback and receives the status directly, so this instance only relays it.
        switch (this.kind){
            case 8:
                BasePanelMoreSource.onOfflineItemStatus((BasePanelMoreSource) this.obj, offline);
                break;
            default:
                ((OffLineInteractor.OffLineStatusCallback) this.obj).offLineStatus(offline);
                break;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        // Casts the untyped launcher result to ActivityResult for each receiver. Kinds 14, 16, 17
        // and 18 select four screens, and any other kind selects the recommend dialog.
        switch (this.kind){
            case 14:
                ((LinkageTypeListActivity) this.obj).onActivityResultReceived((ActivityResult) result);
                break;
            case 16:
                ((TimerActivity) this.obj).onRepeatResult((ActivityResult) result);
                break;
            case 17:
                ((WeatherListActivity) this.obj).onActivityResult((ActivityResult) result);
                break;
            case 18:
                ConstructActionFragment.onCreateActionResult((ConstructActionFragment) this.obj, (ActivityResult) result);
                break;
            default:
                RecommendDialogFragment.onDetailResult((RecommendDialogFragment) this.obj, (ActivityResult) result);
                break;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Returns the insets produced by the discovery activity unchanged, so that activity alone
        // decides what is returned to the view hierarchy.
        return ((ThingDeviceDiscoverActivity) this.obj).applyNavigationInsets(view, windowInsetsCompat);
    }

    @Override
    public final void onChecked(MenuBean menuBean, boolean checked) {
        // Passes the switched menu item and its new state to the static handler together with the
        // captured settings screen.
        NoDisturbMoreSettingActivity.onSwitchChecked((NoDisturbMoreSettingActivity) this.obj, menuBean, checked);
    }

    @Override
    public final void onCheckedChanged(CheckBoxWithAnim checkBoxWithAnim, boolean checked) {
        // Kind 16 here means the full-mode reset fragment, separate from kind 16 in
        // onActivityResult. The checkbox argument is dropped and only the checked flag is passed
        // on.
        switch (this.kind){
            case 16:
                DeviceResetFullModeFragment.onAgreeChecked((DeviceResetFullModeFragment) this.obj, checked);
                break;
            default:
                DeviceResetStepModeFragment.onAgreeChecked((DeviceResetStepModeFragment) this.obj, checked);
                break;
        }
    }

    @Override
    public final void onClickRight() {
        // Has no arguments to forward, so the static helper only receives the captured address
        // screen.
        AfterMarketEditAddressActivity.showAddressPicker((AfterMarketEditAddressActivity) this.obj);
    }

    @Override
    public final void getLocationWeather(String latitude, String longitude, IThingResultCallback callback) {
        // Passes the coordinates as strings and the result callback through unchanged; the weather
        // result comes back through callback, not as a return value.
        MessagePushImpl.getLocationWeather((MessagePushImpl) this.obj, latitude, longitude, callback);
    }

    // Only dismisses the captured dialog; no permission request is made in this method.
    @Override
    public final void onClickBlueToothPermisson() {
        ((DialogBleTip) this.obj).dismiss();
    }

    @Override
    public final void onClickItem(String str) {
        // The onClickItem overloads are told apart by parameter type: a String goes to the icon
        // chooser, a List to the evaluation screen.
        IconChooseActivity.onIconClick((IconChooseActivity) this.obj, str);
    }

    @Override
    public final void onClickItem(List list) {
        EvaluationDeviceActivity.onLabelsChosen((EvaluationDeviceActivity) this.obj, list);
    }

    // Forwards the connected Network to the captured connect helper.
    @Override
    public final void onConnectSuccess(Network network) {
        ((WifiConnectHelper) this.obj).onSuccess(network);
    }

    @Override
    public final void onItemClick(int position) {
        // Three onItemClick overloads differ by parameters: a bare position picks a gateway, a
        // view plus position deletes an accessory, and an Object item is cast to TextBean for the
        // auto-scan status text.
        ConfigGatewayDialog.onGatewayChosen((ConfigGatewayDialog) this.obj, position);
    }

    @Override
    public final void onItemClick(View view, int position) {
        ManageAccessoriesActivity.onDeleteClick((ManageAccessoriesActivity) this.obj, view, position);
    }

    // An item that is not a TextBean throws ClassCastException.
    @Override
    public final void onItemClick(Object item) {
        ((AutoScanFragment) this.obj).onStatusTextClicked((TextBean) item);
    }

    @Override
    public final void onItemTabClick(int position) {
        // Forwards the tapped tab position to the static handler along with the captured message
        // fragment.
        MessageTabFragment.onTabClick((MessageTabFragment) this.obj, position);
    }

    @Override
    public final void onMessage(MyMessageData myMessageData) {
        ((TUNIAIAssistantManager) this.obj).invokeOnMessageListener(myMessageData);
    }

    // One onRefresh() satisfies both refresh listener interfaces, because their methods share the
    // same signature.
    @Override
    public final void onRefresh() {
        // Kinds 19 and 20 pick the two scene list fragments and any other kind the scene logs
        // screen; kind 20 means something else in listenerBind.
        switch (this.kind){
            case 19:
                OptimizeHomeAutomationListFragment.onSwipeRefresh((OptimizeHomeAutomationListFragment) this.obj);
                break;
            case 20:
                OptimizeHomeManualListFragment.onSwipeRefresh((OptimizeHomeManualListFragment) this.obj);
                break;
            default:
                SceneLogsActivity.onPullRefresh((SceneLogsActivity) this.obj);
                break;
        }
    }

    @Override
    public final void onResponse(String code, String message, String data) {
        ((AutoScanActionDispatcher) this.obj).showSearchHelpResult(code, message, data);
    }

    @Override
    public final void onResult(int code, String message, String data) {
        // The static helper receives the captured callback with code, message and data unchanged.
        UniAccessClient.notifyResult((TVSCallback1) this.obj, code, message, data);
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Forwards the dragged holder and its action state to the static handler of the captured
        // touch helper.
        SceneManageItemTouchHelper.onItemStateChanged((SceneManageItemTouchHelper) this.obj, viewHolder, actionState);
    }

    @Override
    public final void onSuccess(Object result) {
        // The result type depends on kind: kind 4 expects a List of push types, and any other kind
        // expects a Boolean alarm status. A mismatch throws ClassCastException, and a null Boolean
        // is passed along as null without unboxing here.
        switch (this.kind){
            case 4:
                ((MessageContainerModel) this.obj).handlePushTypes((List) result);
                break;
            default:
                NodisturbSwitchModel.onSystemAlarmStatus((NodisturbSwitchModel) this.obj, (Boolean) result);
                break;
        }
    }

    // Only the new value is used; the picker and the old value are ignored.
    @Override
    public final void onValueChange(ThingPicker thingPicker, int oldValue, int newValue) {
        ((DelayActivity) this.obj).resetPicker(newValue);
    }

    @Override
    public final void run(int steps) {
        ((SportManagerServiceImpl) this.obj).onStepChanged(steps);
    }

    @Override
    public final void setPath(String path, boolean success) {
        ((VideoPlayView) this.obj).onVideoPath(path, success);
    }

    @Override
    public final boolean test(Object value) {
        // Compares using the tested value's equals, so a null value throws NullPointerException,
        // while a null obj makes the test false under the equals contract.
        return value.equals(this.obj);
    }

    @Override
    public final void updateDevImage(final String url) {
        ((DevEditViewModel) this.obj).updateDeviceImageFromDefaultIcon(url);
    }

    @Override
    public final void onIndicatorUpdate() {
        // Rebuilds the step labels above the indicator each time this callback fires.
        HorizontalStepView horizontalStepView = (HorizontalStepView) this.obj;
        // Old labels are removed first, so repeated updates do not stack duplicate TextViews.
        horizontalStepView.topTextLayout.removeAllViews();
        // Circle centre positions come from the indicator and may be null, which the check below
        // handles.
        List<Float> circleCenterPointPositionList = horizontalStepView.indicator.getCircleCenterPointPositionList();

        // Labels are added only when both lists exist and at least one circle position is known;
        // otherwise the layout stays empty after the removal above.
        if (horizontalStepView.nodes != null && circleCenterPointPositionList != null) {
            if (circleCenterPointPositionList.size() > 0) {
                // Node index i reads circle position i, so the position list must hold at least as
                // many entries as there are nodes, or get throws IndexOutOfBoundsException.
                for (int centre = 0; centre < horizontalStepView.nodes.size(); centre++) {
                    TextView textView = new TextView(horizontalStepView.getContext());
                    textView.setTextSize(2, 12);
                    textView.setText(horizontalStepView.nodes.get(centre).getNodeName());
                    int makeMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
                    // Measured before it is added, so its width is known for centring.
                    textView.measure(makeMeasureSpec, makeMeasureSpec);
                    int measureWidth = textView.getMeasuredWidth();
                    // measureWidth / 2 is integer division done before the float subtraction: a
                    // label 45 pixels wide over a circle at 100.0 gets x = 100.0 - 22 = 78.0.
                    textView.setX(circleCenterPointPositionList.get(centre).floatValue() - measureWidth / 2);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setTypeface(Typeface.defaultFromStyle(1));
                    horizontalStepView.topTextLayout.addView(textView);
                }
            }
        }
    }
}
