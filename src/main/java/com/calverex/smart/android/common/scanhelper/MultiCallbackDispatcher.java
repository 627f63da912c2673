/*
 * Forwards callbacks from many unrelated listener interfaces to a single owner object: each method
 * casts owner to the type it expects and calls that type's fields, instance methods or static
 * helpers. An instance holds a fixed owner and kind, both set once in the constructor. Only
 * onItemChildClick, onFailure2, onProgressChanged, get, isFoldable and listenerBind read kind to
 * pick a case, and every other method ignores it. The same kind number names different owners in
 * different methods, so a value means something only together with the callback it serves. A kind
 * that matches no case falls to that method's default branch, and an owner of the wrong type
 * throws ClassCastException only when the callback fires.
 */
package com.calverex.smart.android.common.scanhelper;

import android.app.Activity;
import android.app.Dialog;
import android.net.Network;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.react.bridge.Callback;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.jsbridge.BridgeWebChromeClient;
import com.orhanobut.logger.Logger;
import com.calverex.device.tiny.business.plug.api.callback.UpdateViewCallback;
import com.calverex.smart.android.camera.sdk.api.ICameraStatusUpdateCallback;
import com.calverex.smart.android.camera.sdk.bean.CameraStatus;
import com.calverex.smart.android.device.ThingNetworkBinder;
import com.calverex.smart.android.hardware.service.DevTransferService;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.service.RouteEventListener;
import com.calverex.smart.asynclib.rx.Attaches.Promise;
import com.calverex.smart.camera.blackpanel.listener.OnReConnectListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnCameraGestureListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnDragLocationCallback;
import com.calverex.smart.camera.ipccamerasdk.monitor.MonitorClickCallback;
import com.calverex.smart.camera.panelimpl.dialog.IPCDefaultDialogMircoServiceImpl;
import com.calverex.smart.camera.panelimpl.dialog.view.ProgressDialog;
import com.calverex.smart.camera.panelimpl.playback.bean.QueryDataByDayAndPageResult;
import com.calverex.smart.camera.panelimpl.playback.model.tool.PlayBackDataQueryHelper;
import com.calverex.smart.camera.skt.impl.SktCameraImpl;
import com.calverex.smart.camera.uiview.view.CloudProgressView;
import com.calverex.smart.camera.utils.OrientationListener;
import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack;
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback;
import com.calverex.smart.device.restart.business.DeviceRestartManager;
import com.calverex.smart.device_detail.DeviceDetailActivity;
import com.calverex.smart.device_detail.cell.ConnectCloudActivationArcherCell;
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel;
import com.calverex.smart.family.main.view.adapter.role.cell.clicktxt.ClickTxtDelegate;
import com.calverex.smart.family.main.view.adapter.role.cell.clicktxt.ClickTxtViewHolder;
import com.calverex.smart.family.main.view.adapter.role.cell.select.SelectTextDelegate;
import com.calverex.smart.family.main.view.adapter.role.cell.select.SelectTextViewHolder;
import com.calverex.smart.family.main.view.adapter.role.cell.subtitle.SubtitleDelegate;
import com.calverex.smart.family.main.view.adapter.role.cell.subtitle.SubtitleViewHolder;
import com.calverex.smart.family.main.view.adapter.role.cell.switch_.SwitchTextDelegate;
import com.calverex.smart.family.main.view.adapter.role.cell.switch_.SwitchTextViewHolder;
import com.calverex.smart.family.main.view.adapter.role.cell.title.TitleDelegate;
import com.calverex.smart.family.main.view.adapter.role.cell.title.TitleViewHolder;
import com.calverex.smart.familylist.ui.HomeFuncManager;
import com.calverex.smart.familylist.ui.widget.OnPopDismissListener;
import com.calverex.smart.gallery.GalleryPickerAct;
import com.calverex.smart.gallery.bean.GalleryBean;
import com.calverex.smart.gallery.fragment.manager.VideoPickManager;
import com.calverex.smart.interior.hardware.IDevResponseWithoutDpDataListener;
import com.calverex.smart.ipc.camera.rnpanel.cameramanager.TRCTCameraManager;
import com.calverex.smart.ipc.camera.rnpanel.cameraplayer.TRCTCameraPlayer;
import com.calverex.smart.ipc.camera.ttt.cameramanager.TTTCameraManagerImpl;
import com.calverex.smart.ipc.localphotovideo.activity.LocalAlbumContentActivity;
import com.calverex.smart.ipc.messagecenter.helper.ScreenChangeHelper;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.utils.FoldableManager;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.recognition.activity.FaceDetailActivity;
import com.calverex.smart.ipc.recognition.activity.FaceRecordDetailActivity;
import com.calverex.smart.ipc.recognition.widget.AdaptiveDecryptImageView;
import com.calverex.smart.location.plug.CheckBoxTextUIDelegate;
import com.calverex.smart.location.plug.CheckBoxTextViewHolder;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.giftcard.ui.GiftCardAddDialogFragment;
import com.belnovia.belnovia.business.usercenter.help.question.ui.QuestionDetailDialog;
import com.belnovia.belnovia.business.usercenter.memberactivity.ui.MemberChannelActivity;
import com.belnovia.belnovia.business.usercenter.performance.ui.MinePerformanceActivity;
import com.belnovia.belnovia.business.usercenter.point.getpointdetail.ui.GetPointDetailActivity;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.ui.GivePointDetailActivity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.PointRuleActivity;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CouponInfoBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeActivity;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeCouponListDelegate;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeCouponListReceiveDialogFragment;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MySmartEquipmentActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmSettingActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartModifyEquipmentNameActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.CollectTabListBean;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.SmartCollectActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.SmartInformationFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.search.SmartSearchViewModel;
import com.belnovia.belnovia.business.usercenter.task.DownLoadAppDialog;
import com.belnovia.belnovia.business.usercenter.task.TaskActivity;
import com.belnovia.belnovia.business.usercenter.task.TaskH5SignFragment;
import com.belnovia.belnovia.business.usercenter.task.TaskProfitFragment;
import com.belnovia.belnovia.business.usercenter.task.TaskVipFragment;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewaySelectListActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.CumRunningActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.OperationLogActivity;
import com.belnovia.belnovia.common.config.envconfig.EnvConfigActivity;
import com.belnovia.belnovia.common.nativeflutterchannel.DevicePhotoPickActivity;
import com.belnovia.belnovia.common.recommend.ui.RecommendFragment;
import com.belnovia.belnovia.databinding.FragmentTaskVipBinding;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.StoreAddressPickerDialogFragment;
import com.belnovia.belnovia.widget.dialog.BottomSelectDialogAdapter;
import com.belnovia.belnovia.widget.dialog.BottomSelectDialogFragment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.function.IOBaseStream;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.function.IOSupplier;

/* Shared callback implementation; "kind" selects the behaviour where one interface serves several owners. */
public final class MultiCallbackDispatcher implements IWifiScanResult, ThingNetworkBinder.INetworkProvider, OnReConnectListener,
        MonitorClickCallback, PlayBackDataQueryHelper.QueryEventInfoListener, ProgressDialog.OnCancelListener,
        PlayBackDataQueryHelper.QueryResultListener, ICameraStatusUpdateCallback, RouteEventListener,
        IDevResponseWithoutDpDataListener, FamilyDialogUtils.ConfirmListener, UpdateViewCallback,
        RemoveHandlerMessageCallback, IOperator<RecyclerView.ViewHolder>, HomeFuncManager.OnFuncChooseListener, OnPopDismissListener,
        VideoPickManager.VideoPickListener, FoldableManager.FoldableCallback, AbsCameraFloatWindowService.Callback,
        OnDragLocationCallback, CloudProgressView.OnCancelListener, OrientationListener.OnChangedListener,
        DialogBuilder.InputDialogClick, AdaptiveDecryptImageView.OnFinalImageSetListener,
        BaseViewModel.IServerFailureObserver, BaseQuickAdapter.OnItemChildClickListener, ObservableOnSubscribe,
        DownLoadAppDialog.OnClickCloseListener, BridgeWebChromeClient.OnProgressChangedListener,
        BottomSelectDialogAdapter.OnSelectListener, IOSupplier, IOFunction {

    /**
     * Case selector read by six of the methods. Its meaning depends on the method: for example,
     * kind 13 in onFailure2 selects a SmartModifyEquipmentNameActivity owner, while kind 13 in
     * listenerBind selects a ClickTxtDelegate owner.
     */
    public final int kind;
    /**
     * Target of every forwarded call. It is typed Object and never null-checked, so each method
     * casts it to the type that method needs.
     */
    public final Object owner;

    /**
     * Neither argument is validated here, so a mismatched owner and kind pair is only detected
     * later, as a ClassCastException inside the callback.
     */
    public MultiCallbackDispatcher(Object owner,
                                   int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSelect(int position) {
        // Ignores kind; the owner must be the BottomSelectDialogFragment that shows the list.
        BottomSelectDialogFragment fragment = (BottomSelectDialogFragment) owner;
        BottomSelectDialogFragment.OnClickSelectListener listener = fragment.onClickSelectListener;
        // A missing listener is allowed. The chosen position is then simply dropped, but the
        // dialog still closes.
        if (listener != null) {
            listener.onSelect(position);
        }
        // Dismissal comes after the listener call, so the listener runs while the fragment is
        // still showing.
        fragment.dismiss();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Kind 7 handles clicks in the coupon exchange list, and every other kind handles clicks
        // in the tag bar of the collection page.
        switch (kind) {
            case 7: {
                PointExchangeCouponListDelegate delegate = (PointExchangeCouponListDelegate) owner;
                // position is used directly as an index into dataList, so the adapter position and this
                // list must stay aligned.
                CouponInfoBean.ListBean.ChildBean bean = (CouponInfoBean.ListBean.ChildBean) delegate.couponItems.get(position);
                // Collects the tracking properties for this click. All four status branches below
                // add a click_button value, and the event is sent once, after the branch.
                SensorsHelper helper = new SensorsHelper();
                helper.add("batch_number", bean.getBatchNumber());
                helper.add("coupon_name", bean.getCouponName());
                helper.add("coupon_id", bean.getCouponId());
                // Status 1 opens the receive dialog, and status 2 also shows a toast on the
                // exchange page. Status 0 and any other value, for example 3 or -1, only record
                // their click label without any UI.
                int receiveStatus = bean.getReceiveStatus();
                if (receiveStatus != 0) {
                    if (receiveStatus != 1) {
                        if (receiveStatus != 2) {
                            helper.add("click_button", "\u5df2\u5151\u5b8c");
                        } else {
                            helper.add("click_button", "\u5df2\u5151\u6362");
                            ((PointExchangeActivity) delegate.context)
                                    .showToast("\u4e0d\u8981\u8d2a\u5fc3\u54e6\uff0c\u8be5\u4f18\u60e0\u5238\u5f20\u6570\u4f60\u5df2\u5151\u6362\u5b8c");
                        }
                    } else {
                        helper.add("click_button", "\u7acb\u5373\u5151\u6362");
                        PointExchangeCouponListReceiveDialogFragment fragment = new PointExchangeCouponListReceiveDialogFragment();
                        // The coupon bean is handed to the dialog before show is called.
                        fragment.coupon = bean;
                        // Requires delegate.context to be a PointExchangeActivity, because the
                        // fragment manager is taken from it.
                        fragment.show(((PointExchangeActivity) delegate.context).getSupportFragmentManager(), "----");
                    }
                } else {
                    helper.add("click_button", "\u5373\u5c06\u5151\u6362");
                }
                // Reached by every status, so a click is tracked even when nothing is shown to the
                // user.
                helper.track2("CreditsExchangeCoupon");
                return;
            }
            default: {
                // Owner is the collection activity, and the tag list is read straight from its tab
                // adapter, so selection state lives in the adapter's own beans.
                SmartCollectActivity activity = (SmartCollectActivity) owner;
                List<CollectTabListBean.TagsBean> tags = activity.tabAdapter.mData;
                // Makes the tapped tag the only selected one. With four tags and position 2, tags
                // 0, 1 and 3 are set unselected and tag 2 is selected and its songs loaded.
                for (int index = 0; index < tags.size(); index++) {
                    CollectTabListBean.TagsBean bean = tags.get(index);
                    if (index == position) {
                        if (bean.isSelected()) {
                            // Tapping the tag that is already selected returns from inside the
                            // loop, so no reload and no adapter refresh happen. Tags before it
                            // have by then been set unselected, which changes nothing while at
                            // most one tag is selected.
                            return;
                        }
                        // The new id is stored before the load is started, so a load that reads
                        // selectedTagId sees the tapped tag.
                        activity.selectedTagId = bean.getId();
                        activity.loadCollectedSongs();
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }
                }
                // One full refresh after the loop redraws both the previously selected tag and the
                // newly selected one.
                activity.tabAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onFailure2(Throwable throwable, int code, String message) {
        // Kind picks the page whose request failed. Only message is used; throwable and code are
        // ignored by every branch. Kinds 7, 14 and 16 to 19 have no case, so they and any
        // out-of-range value reach the default, which expects a StoreAddressPickerDialogFragment.
        switch (kind) {
            case 0: {
                GiftCardAddDialogFragment fragment = (GiftCardAddDialogFragment) owner;
                fragment.hideLoading();
                // Case 0 keeps the dialog open and shows the message in its own tips text instead
                // of a toast.
                fragment.tipsText.setText(message);
                return;
            }
            case 1: {
                BaseDialogFragment dialog = (QuestionDetailDialog) owner;
                dialog.showToast(message);
                return;
            }
            case 2: {
                MemberChannelActivity activity = (MemberChannelActivity) owner;
                // The loading indicator is hidden first, so the empty view is not covered while
                // the message is shown.
                activity.hideCommonLoading();
                // The content is hidden and the empty view is shown in its place.
                activity.contentView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.showToast(message);
                return;
            }
            case 3: {
                MinePerformanceActivity activity = (MinePerformanceActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(message);
                // Cases 3 and 4 cannot show their page without data, so after the toast the
                // activity is closed.
                activity.finish();
                return;
            }
            case 4: {
                GetPointDetailActivity activity = (GetPointDetailActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(message);
                activity.finish();
                return;
            }
            case 5: {
                BaseActivity activity = (GivePointDetailActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(message);
                return;
            }
            case 6: {
                BaseActivity activity = (PointRuleActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(message);
                return;
            }
            case 8: {
                PointExchangeCouponListReceiveDialogFragment fragment = (PointExchangeCouponListReceiveDialogFragment) owner;
                // Resets the received flag before the dialog goes away, so the coupon is not
                // treated as taken after a failed request.
                fragment.alreadyReceived = false;
                fragment.hideLoading();
                fragment.showToast(message);
                fragment.dismiss();
                return;
            }
            case 9: {
                BaseActivity activity = (SmartAuthorizationActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(message);
                // Besides the toast, case 9 writes the message to the debug log.
                Logger.d(message);
                return;
            }
            case 10: {
                BaseActivity activity = (MySmartEquipmentActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(message);
                return;
            }
            case 11: {
                SmartBurglarAlarmAuthorizationActivity activity = (SmartBurglarAlarmAuthorizationActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(message);
                // Opens the authorization-failure route first and only then finishes this
                // activity, so the failure page is shown in place of this one.
                ARouter.getInstance().build("/view/smartBurglarAlarmAuthorizationFail").navigation();
                activity.finish();
                return;
            }
            case 12: {
                BaseActivity activity = (SmartBurglarAlarmSettingActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(message);
                return;
            }
            case 13: {
                BaseActivity activity = (SmartModifyEquipmentNameActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(message);
                return;
            }
            case 15: {
                BaseFragment fragment = (SmartInformationFragment) owner;
                // Cases 15 and 26 only stop the loading indicator; the message is not shown to the
                // user.
                fragment.hideLoading();
                return;
            }
            case 20: {
                BaseFragment fragment = (TaskVipFragment) owner;
                fragment.hideLoading();
                ((FragmentTaskVipBinding) fragment.binding).refreshLayout.setVisibility(View.GONE);
                ((FragmentTaskVipBinding) fragment.binding).linearLayout.setVisibility(View.VISIBLE);
                fragment.showToast(message);
                return;
            }
            case 21: {
                SmartKitchenGatewaySelectListActivity activity = (SmartKitchenGatewaySelectListActivity) owner;
                // Case 21 has no loading call; it only reports the message and swaps the main
                // layout for the default one.
                activity.showToast(message);
                activity.rootLayout.setVisibility(View.GONE);
                activity.defaultRootLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 22: {
                BaseActivity activity = (CumRunningActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(message);
                return;
            }
            case 23: {
                OperationLogActivity activity = (OperationLogActivity) owner;
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.hideCommonLoading();
                activity.showToast(message);
                // Both refresh and load-more are finished because either gesture may have started
                // the failed request, and the one that did would otherwise keep spinning.
                activity.refreshLayout.finishRefresh();
                activity.refreshLayout.finishLoadMore();
                return;
            }
            case 24: {
                EnvConfigActivity activity = (EnvConfigActivity) owner;
                // Case 24 ignores the message, and any failure logs out and exits the app.
                activity.logoutAndExitApp();
                return;
            }
            case 25: {
                DevicePhotoPickActivity activity = (DevicePhotoPickActivity) owner;
                // The pick result is reported as failed, false with an empty string, before the
                // activity finishes, so the caller still receives an answer.
                activity.setPickResult(false, "");
                activity.finish();
                return;
            }
            case 26: {
                BaseFragment fragment = (RecommendFragment) owner;
                fragment.hideLoading();
                return;
            }
            case 27: {
                AddressPickerDialogFragment fragment = (AddressPickerDialogFragment) owner;
                fragment.hideLoading();
                fragment.showToast(message);
                // Cases 27 and default run the same steps on two different address picker fragment
                // types, ending with the loading flag cleared.
                fragment.isLoading = false;
                return;
            }
            default: {
                StoreAddressPickerDialogFragment fragment = (StoreAddressPickerDialogFragment) owner;
                fragment.hideLoading();
                fragment.showToast(message);
                fragment.isLoading = false;
                return;
            }
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // Kind 18 drives the sign-in task page and every other kind the profit task page. Both run
        // the same logic: any progress below 100 shows loading and 100 hides it, so at 45 loading
        // is shown and at 100 it is hidden. Loading is shown again on each intermediate update.
        switch (kind) {
            case 18: {
                BaseFragment fragment = (TaskH5SignFragment) owner;
                if (progress < 100) {
                    fragment.showLoading();
                } else {
                    fragment.hideLoading();
                }
                return;
            }
            default: {
                BaseFragment fragment = (TaskProfitFragment) owner;
                if (progress < 100) {
                    fragment.showLoading();
                } else {
                    fragment.hideLoading();
                }
                return;
            }
        }
    }

    /**
     * Emits exactly one value and never calls onComplete or onError, so the source stays open
     * after its single item.
     */
    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        // Emits the stored search history list, read from the shared preferences of the view
        // model's context.
        observableEmitter.onNext(SharedPreferencesHelper.getInstance(((SmartSearchViewModel) owner).context).getStringList("smart_search_history_key"));
    }

    /**
     * Ignores kind and registers the argument as a close action on the owner stream, returning
     * whatever onClose returns. An IOException from that call propagates to the caller.
     */
    @Override
    public Object apply(Object o) throws IOException {
        return ((IOBaseStream) owner).onClose((IORunnable) o);
    }

    /**
     * Used as the close listener of the download-app dialog; closing it finishes the whole task
     * activity, not just the dialog.
     */
    @Override
    public void close() {
        ((TaskActivity) owner).finish();
    }

    @Override
    public Object get() throws IOException {
        // Kind 0 answers with hasNext, boxed as a Boolean, and any other kind with the next
        // element. This lets two dispatchers over the same iterator serve as separate has-next and
        // next suppliers.
        switch(kind){
            case 0:{
                return ((IOIterator)owner).hasNext();
            }
            default:{
                return ((IOIterator)owner).next();
            }
        }
    }

    @Override
    public Network getNetworkByHandle(long handle) {
        // The lookup is done by a static helper that takes the service explicitly as its first
        // argument.
        return DevTransferService.findNetworkByHandle((DevTransferService) owner, handle);
    }

    @Override
    public void handlerMessageStatus(Integer integer) {
        // Only 1019 (Bluetooth device removed) and 1013 (device removed) close the page.
        DeviceDetailViewModel viewModel = (DeviceDetailViewModel) owner;
        // The null check comes before each comparison, so a null code does nothing instead of
        // throwing on unboxing. Any other code is ignored.
        if (integer != null && integer == 1019) {
            viewModel.getExitBleState().postValue(true);
        } else if (integer != null && integer == 1013) {
            viewModel.getExitState().postValue(true);
        }
    }

    /** The owning panel presenter (itself a re-connect listener) decides whether it takes the re-connect over. */
    @Override
    public boolean interceptReConnect() {
        // Answers whatever the owner answers, so the dispatcher adds no interception rule of its
        // own.
        return ((OnReConnectListener) owner).interceptReConnect();
    }

    @Override
    public void isFoldable(boolean foldable, int foldState) {
        // Kind 21 goes to a static helper on the React Native camera manager, and every other kind
        // goes to the instance method of the TTT camera manager.
        switch (kind){
            case 21:{
                TRCTCameraManager.onFoldableChanged((TRCTCameraManager) owner, foldable, foldState);
                return;
            }
            default:{
                ((TTTCameraManagerImpl) owner).onFoldableChanged(foldable, foldState);
                return;
            }
        }
    }

    /**
     * Kinds 13 to 17 each pick one delegate and view-holder pair, and all other kinds use the
     * check-box pair; the delegate's own operator binds the holder's listeners. The holder must
     * match the delegate chosen by kind, or the cast fails.
     */
    @Override
    public void listenerBind(RecyclerView.ViewHolder vh) {
        switch(kind){
            case 13:
                ((IOperator) ((ClickTxtDelegate) owner).generateOperator()).listenerBind((ClickTxtViewHolder) vh);
                return;
            case 14:
                ((IOperator) ((SelectTextDelegate) owner).generateOperator()).listenerBind((SelectTextViewHolder) vh);
                return;
            case 15:
                ((IOperator) ((SubtitleDelegate) owner).generateOperator()).listenerBind((SubtitleViewHolder) vh);
                return;
            case 16:
                ((IOperator) ((SwitchTextDelegate) owner).generateOperator()).listenerBind((SwitchTextViewHolder) vh);
                return;
            case 17:
                ((IOperator) ((TitleDelegate) owner).generateOperator()).listenerBind((TitleViewHolder) vh);
                return;
            default:
                ((IOperator) ((CheckBoxTextUIDelegate) owner).generateOperator()).listenerBind((CheckBoxTextViewHolder) vh);
                return;
        }
    }

    @Override
    public void onCancel() {
        // Cancelling the progress view is reported through a static helper that receives the album
        // activity as an argument.
        LocalAlbumContentActivity.onProgressCancel((LocalAlbumContentActivity) owner);
    }

    @Override
    public void onCancel(Dialog dialog) {
        // Here the owner is the dialog builder rather than an activity; the cancelled dialog is
        // passed along unchanged.
        IPCDefaultDialogMircoServiceImpl.onProgressDialogCancel((DialogBuilder) owner, dialog);
    }

    @Override
    public void onChanged(int orientation) {
        ((ScreenChangeHelper) owner).getMOnChangedListener().onChanged(orientation);
    }

    @Override
    public void onClick() {
        ((OnCameraGestureListener) owner).onActionUp();
    }

    @Override
    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK click, Object o) {
        // The dialog input is cast to String, so any other input type throws ClassCastException.
        // The boolean returned by the rename handler goes back to the dialog unchanged.
        return FaceDetailActivity.onRenameConfirm((FaceDetailActivity) owner, builder, click, (String) o);
    }

    @Override
    public void onConfirmClick() {
        DeviceDetailActivity.onDialogConfirm((DeviceDetailActivity) owner);
    }

    @Override
    public void onDismiss() {
        HomeFuncManager.onPopDismiss((HomeFuncManager) owner);
    }

    @Override
    public void onFaild(int errorCode, UrlBuilder urlBuilder) {
        // A routing failure is reported to the network-settings caller as an invalid URL.
        ((RouteCallBack) owner).onFail(RouteCallBack.Companion.INSTANCE.getERROR_INVALID_URL(),
                "invalid url: " + (urlBuilder == null ? "" : urlBuilder.target) + "[errorCode=]" + errorCode);
    }

    @Override
    public void onFamilyManagerClick() {
        // This method needs an Activity owner while onDismiss needs a HomeFuncManager owner, so
        // one dispatcher serves both only if its owner is both types.
        HomeFuncManager.openFamilyManager((Activity) owner);
    }

    @Override
    public void onFinalImageSet(ImageInfo imageInfo) {
        FaceRecordDetailActivity.onImageSet((FaceRecordDetailActivity) owner, imageInfo);
    }

    @Override
    public void onItemClick(GalleryBean item) {
        // Each picked video item is forwarded as is to a static handler on the picker activity.
        GalleryPickerAct.onVideoPicked((GalleryPickerAct) owner, item);
    }

    @Override
    public void onLocationChanged(float locateX, float locateY) {
        // Both coordinates are handed on unchanged to the player's static publish helper.
        TRCTCameraPlayer.publishMultiLocateCoor((TRCTCameraPlayer) owner, locateX, locateY);
    }

    @Override
    public void onResponse(String devId, int type, boolean isLocal, byte[] data) {
        // All four response values, including the raw data bytes, are passed through untouched.
        DeviceRestartManager.onRestartResponse((DeviceRestartManager) owner, devId, type, isLocal, data);
    }

    @Override
    public void onResult(QueryDataByDayAndPageResult queryDataByDayAndPageResult) {
        // The owner is cast to the result listener interface and handed with the result to a
        // static helper on the query helper.
        PlayBackDataQueryHelper.onQueryResult((PlayBackDataQueryHelper.QueryResultListener) owner, queryDataByDayAndPageResult);
    }

    @Override
    public void onResult(Object o) {
        // The result is cast to a raw List without a check on its elements.
        WifiScanManager.onScanResult((WifiScanManager) owner, (List) o);
    }

    @Override
    public void onResult(boolean retainTask) {
        // The owner must be a React Native bridge Callback, which the float window result is
        // reported to through the camera manager.
        TRCTCameraManager.onFloatWindowResult((Callback) owner, retainTask);
    }

    @Override
    public void onResult(boolean success, ArrayList events) {
        // A failed event query resolves null, the same as a device without events.
        ((Promise.Resolve) owner).resolve(success ? events : null);
    }

    @Override
    public void update(CameraStatus cameraStatus) {
        // Status updates reach the camera implementation through a static helper that receives it
        // as an argument.
        SktCameraImpl.onCameraStatusUpdate((SktCameraImpl) owner, cameraStatus);
    }

    @Override
    public void update(boolean apEnabled) {
        ((ConnectCloudActivationArcherCell) owner).updateView(apEnabled);
    }
}
